/*
 * Names the reading settings reported to the change listener and converts stored values to and
 * from progress positions.
 */
package org.teltabex.app.dialog

import org.teltabex.app.utils.SettingsStoreUtils

/**
 * desc   : 事项
 */
enum class BibleItemSetType {
    FontName,                           //字体名称
    LineHeight,                         //行高
    EdgeSpan,                           //边距
    AutoRead;                           //增加自动朗读

    fun getCurrentProgress(): Int {
        val value = SettingsStoreUtils.getBibleProgressValue(this)
        return ((value / 100f) * 100f).toInt()
    }

    /**
     * Scales by 100 and truncates, so 1.239 gives 123.
     */
    fun getCurrentIntValue(progress: Float): Int {
        return (progress * 100).toInt()
    }
}
