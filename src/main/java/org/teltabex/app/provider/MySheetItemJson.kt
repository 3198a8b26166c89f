/*
 * Describes one playlist sheet. Equality compares only dateTime, which also names the sheet's song
 * file.
 */
package org.teltabex.app.provider

import java.io.Serializable

class MySheetItemJson: Serializable {
    var image: String? = null
    var name = ""
    var dateTime = ""
    override fun equals(other: Any?): Boolean {
        return if(other is MySheetItemJson){
            other.dateTime == dateTime
        }else false
    }
}
