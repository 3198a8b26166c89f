/*
 * Holds one feedback record, built either as general feedback with images or as feedback on a
 * selected Bible passage. It also turns stored codes into Chinese display labels. Both content
 * constructors set state to 0 and attach a device description built from the application's base
 * context. createTime can only be set from inside the class, so it stays null for records built
 * here and only affects display text.
 */
package org.teltabex.app.feedback

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

import org.teltabex.app.AppContext
import org.teltabex.app.provider.BibleManager

class FeedBackJson {
    private var createTime: String? = null
    var state: Int? = null //0 待处理，1 处理中 2，已处理 3 拒绝处理
    var businessType: Int? = null // 1., 文章 2. 专辑 5. 教堂 9. 关于课文打反馈
    var extend: String? = null
    var device: String? = null
    var response: String? = null
    var content: String? = null
    var selectText: String? = null
    var images: Array<String>? = null

    constructor()  {
        this.state = 0
    }

    // 意见或问题反馈
    constructor(content: String, images: Array<String>) {
        this.state = 0
        this.content = content
        this.images = images
        // state is 0 at this point, so businessType becomes 0 and getTypeString maps it to the
        // fallback label.
        this.businessType = this.state

        val ctx = AppContext.getInstance().baseContext
        device = collectDeviceInfo(ctx)
    }

    // 圣经反馈
    constructor(content: String, selectedText: String, section: Int, chapter: Int, row: Int) {
        this.state = 0
        this.content = content
        this.selectText = selectedText
        this.businessType = 9
        // extend stores a link from the current Bible version that points to this section, chapter
        // and row.
        this.extend = BibleManager.getInstance().version.getFeedBackURL(section, chapter, row)

        val ctx = AppContext.getInstance().baseContext
        device = collectDeviceInfo(ctx)
    }

    fun getTimeAndTypeString(): String {
        // createTime must have at least 10 characters when set. When it is null the prefix is
        // empty, so type 9 yields " 圣经".
        var value = createTime?.substring(0, 10) ?: ""
        return value + " " + getTypeString()
    }

    fun getStateValue():String {
        // Any value outside 0 to 2, including null, shows the refusal label.
        return when (state) {
            0 -> "待处理"
            1 -> "处理中"
            2 -> "已处理"
            else -> "拒绝处理"
        }
    }

    private fun getTypeString():String {
        return when (businessType) {
            1 -> "文章"
            2 -> "专辑"
            5 -> "教堂"
            9 -> "圣经"
            else -> "其他"
        }
    }

    /**
     * Builds five newline-ended lines: app versionName and versionCode, then the device model, SDK
     * level and manufacturer.
     */
    private fun collectDeviceInfo(context: Context): String {
        var packageInfo: PackageInfo? = null
        try {
            val packageManager = context.packageManager
            val packageName = context.packageName
            packageInfo = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES)
        } catch (e: PackageManager.NameNotFoundException) {
        }

        var device_infos = ""

        device_infos += "应用版本: " + packageInfo!!.versionName + "\n"
        device_infos += "应用Build: " + packageInfo.versionCode + "\n"
        device_infos += "安卓系统型号: " + Build.MODEL + "\n"
        device_infos += "系统版本: " + Build.VERSION.SDK_INT + "\n"
        device_infos += "制造商：" + Build.MANUFACTURER + "\n"

        return device_infos
    }
}
