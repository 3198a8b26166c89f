/*
 * Holds one posted content entry with its author's details. getHomeContentValue joins the nickname
 * and content with a full-width colon.
 */
package org.teltabex.app.model

import java.util.Date

class PrayContent (
    var id: Int,
    var organizationId: Int,
    val userId: Int,
    var headimgurl: String?,
    var nickname: String?,
    var content: String?,
    val createTime: Date
) {
    fun getHomeContentValue(): String {
        return "$nickname：$content"
    }

}
