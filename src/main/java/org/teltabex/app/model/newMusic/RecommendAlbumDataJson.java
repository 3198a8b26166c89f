/*
 * Wraps a CombinationMusicJson.RecommendSongSheetJson in content. toString prints it.
 */
package org.teltabex.app.model.newMusic;

public class RecommendAlbumDataJson {

    public CombinationMusicJson.RecommendSongSheetJson content;

    @Override
    public String toString() {
        return "RecommendAlbumDataJson{" +
                "content=" + content +
                '}';
    }
}
