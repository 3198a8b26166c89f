/*
 * Enumerates four row kinds; the constants carry no data of their own.
 */
package org.teltabex.app.newMusic;

/// cell 类型
enum ViewHolderType {
    headerFunc,
    recommentSongSheet,
    recommentAlbum,
    hotSinger,
}
