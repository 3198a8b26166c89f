/*
 * Parses LRC-style lyric text into timed lines. parseLyrics splits the text on newlines and keeps
 * lines starting with a bracket, two digits and a colon. It passes each one to parseLrcLine, which
 * yields one entry per time tag, all sharing that line's text. calculateTimes turns each tag into
 * milliseconds. rowIndex is never set here.
 */
package org.teltabex.app.model.newMusic;

import java.util.ArrayList;
import java.util.List;

public class LyricSetenceJson {
    public int time;
    public String lyric;
    public int rowIndex;

    @Override
    public String toString() {
        return "LyricSetenceJson{" +
                "time=" + time +
                ", lyric='" + lyric + '\'' +
                ", rowIndex=" + rowIndex +
                '}';
    }

    /**
     * Returns null rather than an empty list when the text is null or empty, has no ']', has fewer
     * than three lines, or yields fewer than three entries. Entries keep source order and are not
     * sorted by time: "[00:05.00][00:01.00]Hi" gives 5000 then 1000, both "Hi". A tag with
     * non-digit time text makes Integer.parseInt throw NumberFormatException, which propagates to
     * the caller.
     */
    public static List<LyricSetenceJson> parseLyrics(String txtString) {
        if(txtString == null || txtString.isEmpty()) return null;
        if(!txtString.contains("]")) return null;
        String [] ss = txtString.split("\n");
        if(ss.length < 3) return null;
        List<LyricSetenceJson> ret = new ArrayList<>();
    //iterate all lines
        for(int i =0; i < ss.length; i++) {
            String s = ss[i];
            // Tags such as "[ti:..." fail the two-digit check and are skipped.
            if (s.matches("^\\[[0-9]{2}:.*")) {
                List<LyricSetenceJson> item = parseLrcLine(s);
                if(item != null) {
                   ret.addAll(item);
                }
            }

        }

        if(ret.size()< 3) return null;
        return ret;
    }
    /**
     * "[00:12.50]Hello" splits on ']' into "[00:12.50" and "Hello". A tag-only line "[00:12.50]"
     * splits into one piece, because split drops the trailing empty string, and yields an empty
     * lyric.
     */
    private static List<LyricSetenceJson> parseLrcLine(String line) {
        List<LyricSetenceJson> ret = new ArrayList<>();
        if(!line.contains("]")) return null;
        String [] ss = line.split("]");
        if(ss.length == 1) {
            LyricSetenceJson item = new LyricSetenceJson();
            item.lyric = "";
            item.time = calculateTimes(ss[0]);
            ret.add(item);
        }else {
            // The last piece is the lyric text, and every earlier piece is treated as a time tag.
            String lyric = ss[ss.length-1];

            for(int i = 0; i < ss.length-1; i++) {
                LyricSetenceJson item = new LyricSetenceJson();

                //compute the times

                item.time = calculateTimes(ss[i]);
                item.lyric = lyric.trim();
                ret.add(item);

            }
        }
        return ret;
    }

    /**
     * Turns "[mm:ss.xx" into milliseconds; "[01:57.90" gives 60000 + 57000 + 900 = 117900. Returns
     * -1 when there is no colon.
     */
    private static int calculateTimes(String times) {
        // Drops the leading '[' before splitting minutes from seconds.
        String s1 = times.substring(1);
        String [] temps = s1.split(":");
        if(temps.length < 2) return -1;
        //minute
        int ret = Integer.parseInt(temps[0].trim()) * 60 * 1000;//ms
        if(temps.length == 2) {
            String [] secTemps = temps[1].split("\\.");
            if(secTemps.length == 0) {
                return ret;
            }
            //ret format is 57.9
            ret += (Integer.parseInt(secTemps[0].trim()) * 1000);
            if(secTemps.length == 2) {
                //tenths, hundredths or ms by digit count; 10 = 100ms
                String frac = secTemps[1].trim();
                int fracValue = Integer.parseInt(frac);
                if(frac.length() == 1) fracValue *= 100;
                else if(frac.length() == 2) fracValue *= 10;
                ret += fracValue;
            }


        }
        return ret;
    }
}
