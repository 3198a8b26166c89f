/*
 * Gson model for a song detail response. content holds the track, its singer and its album. The
 * lyric helpers choose between the timed and plain lyric texts of the track.
 */
package org.teltabex.app.model.newMusic;

import java.io.Serializable;

import org.teltabex.app.activity.PlayActivity;

public class MusicItemDesJson {

    public Content content;

    /**
     * Both helper methods read track without a null check, so they need a parsed track.
     */
    public class Content implements Serializable{
        public PlayActivity.SongLiryTrack track;
        public CombinationMusicJson.HotSingerHotJson singer;
        public CombinationMusicJson.HotAlbumJson album;
        /**
         * True only when a timed lyric text is present. A track with only plain lyrics returns
         * false.
         */
        public boolean isDynamics(){
            return track.lyricsLrc != null;
        }
        /**
         * Prefers lyricsLrc. For example, lyricsLrc null and lyrics "abc" returns "abc", and with
         * both set lyricsLrc wins.
         */
        public String getLrcTxt(){
            return track.lyricsLrc==null?track.lyrics:track.lyricsLrc;
        }

        @Override
        public String toString() {
            return "Content{" +
                    "singer=" + singer +
                    ", album=" + album +
                    ", track=" + track +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "MusicItemDesJson{" +
                "content=" + content +
                '}';
    }
}
