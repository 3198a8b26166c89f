/*
 * A handpick category: a numeric type paired with a display name.
 */
package org.teltabex.app.musicv2.model;

import java.util.ArrayList;
import java.util.List;

public class HandpickClassJson {
    public int type;
    public String name;

    public HandpickClassJson(int type, String name) {
        this.type = type;
        this.name = name;
    }

    @Override
    public String toString() {
        return "HandpickClassJson{" +
                "type=" + type +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Builds the four fixed categories. count is incremented after each use, so the types run from
     * 0 to 3 in list order and the first title gets type 0.
     */
    public static List<HandpickClassJson> createMusicSegment(){
        List<HandpickClassJson> resu = new ArrayList<>();

        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("音乐");
        titles.add("分享");
        titles.add("听书");
        int count = 0;
        for (String temp : titles){
            resu.add(new HandpickClassJson(count++, temp));
        }

        return resu;
    }
}
