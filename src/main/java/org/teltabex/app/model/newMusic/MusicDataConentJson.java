/*
 * Wraps a CombinationMusicJson in the content field. toString prints it as
 * MusicDataConentJson{content=...}.
 */
package org.teltabex.app.model.newMusic;

public class MusicDataConentJson {
    public CombinationMusicJson content;

    @Override
    public String toString() {
        return "MusicDataConentJson{" +
                "content=" + content +
                '}';
    }
}
