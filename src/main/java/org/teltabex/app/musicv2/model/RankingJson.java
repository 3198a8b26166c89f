/*
 * Hot and new ranking lists, each able to yield one headline track.
 */
package org.teltabex.app.musicv2.model;

import java.util.List;

public class RankingJson {
    public List<MusicDetialJson> hotWorklist;
    public List<MusicDetialJson> newWorklist;

    /**
     * Returns the track with the highest viewCount. The strict comparison keeps the earliest track
     * on ties, so counts 5, 9, 9 select the second item. The list must not be empty.
     */
    public MusicDetialJson hotItem() {
        MusicDetialJson resu = hotWorklist.get(0);
        int maxCount = resu.trackMetaJson().viewCount;
        int t;
        for (t = 0; t < hotWorklist.size(); t++) {
            MusicDetialJson temp = hotWorklist.get(t);
            if (temp.trackMetaJson().viewCount > maxCount) {
                maxCount = temp.trackMetaJson().viewCount;
                resu = temp;
            }
        }
        return resu;
    }

    /**
     * Skips tracks whose publishTime is null. On equal times the earlier item stays, and the first
     * item is the result when no later item is newer.
     */
    public MusicDetialJson newItem() {
        MusicDetialJson resu = newWorklist.get(0);
        String maxCount = resu.trackMetaJson().publishTime;
        int t;

        for (t = 0; t < newWorklist.size(); t++) {
            MusicDetialJson temp = newWorklist.get(t);
            String timeStr = temp.trackMetaJson().publishTime;
            if (timeStr == null) continue;
            // maxCount holds the newest publishTime seen so far. The string comparison matches
            // time order only when the timestamps share one fixed-width format.
            if (maxCount.compareTo(timeStr) < 0) {
                maxCount = timeStr;
                resu = temp;
            }
        }

        return resu;
    }
}
