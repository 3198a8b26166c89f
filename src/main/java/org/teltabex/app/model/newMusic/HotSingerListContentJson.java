/*
 * Wraps a list of singer entries under one content field, reusing CombinationMusicJson's singer
 * type.
 */
package org.teltabex.app.model.newMusic;

import java.util.List;

public class HotSingerListContentJson {
    public List<CombinationMusicJson.HotSingerHotJson> content;
    @Override
    public String toString() {
        return "HotSingerListContentJson{" +
                "content=" + content +
                '}';
    }

}
