/*
 * Recommend page payload: handpick categories, one RankingJson, singers, an everyday track list
 * and an everyone album list.
 */
package org.teltabex.app.musicv2.model;

import java.util.List;

public class RecommentPageModelJson {
    public List<HandpickClassJson> handpick;
    public RankingJson ranking;
    public List<SingerMetaJson> singer;
    public List<MusicDetialJson> everyday;
    public List<AlbumBaseItemJson> everyone;

    @Override
    public String toString() {
        return "RecommentPageModelJson{" +
                "handpick=" + handpick +
                ", ranking=" + ranking +
                ", singer=" + singer +
                ", everyday=" + everyday +
                ", everyone=" + everyone +
                '}';
    }
}
