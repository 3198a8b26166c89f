/*
 * Describes one option in the playing bar's menus. Type 0 groups the display-mode entries and type
 * 1 the speed entries; name is the label and value a string index.
 */
package org.teltabex.app.module.live

import java.util.ArrayList

class BarActionItemJson (val type: Int , val name: String, val value: String){

    companion object {
        /**
         * Each call builds a fresh list. The values "0" to "2" follow list order, so code that
         * compares options must use type and value, not object identity.
         */
        fun createPlayModel(): List<BarActionItemJson> {
            val result = ArrayList<BarActionItemJson>()
            result.add(BarActionItemJson(0, "适应", "0"))
            result.add(BarActionItemJson(0, "拉伸", "1"))
            result.add(BarActionItemJson(0, "满屏", "2"))
            return result
        }

        /**
         * Speed entries carry type 1, and their values "0" to "4" follow ascending rate.
         */
        fun createPlayRate(): List<BarActionItemJson> {
            val result = ArrayList<BarActionItemJson>()
            result.add(BarActionItemJson(1, "倍速 0.7", "0"))
            result.add(BarActionItemJson(1, "倍速 1.0", "1"))
            result.add(BarActionItemJson(1, "倍速 1.25", "2"))
            result.add(BarActionItemJson(1, "倍速 1.5", "3"))
            result.add(BarActionItemJson(1, "倍速 2.0", "4"))
            return result
        }

    }
}
