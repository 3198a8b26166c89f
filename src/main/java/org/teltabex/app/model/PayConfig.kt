/*
 * Holds a payable business item's identity and the text and image shown for it.
 */
package org.teltabex.app.model

data class PayConfig(
        var version: Int,
        var businessId: Long,
        var businessType: String,
        var title: String,
        var subtitle: String,
        var thumbnailSrc: String)
