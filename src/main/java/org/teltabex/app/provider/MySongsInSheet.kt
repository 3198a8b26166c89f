/*
 * Describes one song in a sheet. Two songs are equal when their trackId matches, whatever their
 * imageURL.
 */
package org.teltabex.app.provider

import java.io.Serializable

class MySongsInSheet: Serializable {
    var trackId = ""
    var imageURL = ""
    override fun equals(other: Any?): Boolean {
        return if(other is MySongsInSheet){
            other.trackId == trackId
        }else false
    }
}
