/*
 * Holds one day's content: a date, a verse and its section reference, a liturgical name, code and
 * colour, lunar text, a link, a splash image, an optional event and a share image. The private
 * fields have only getters here. getWidgetJson copies the verse-related fields into a widget
 * payload. sectionListValue and getBibleTemplateIndex split the section reference on colons and
 * pick one part of it.
 */
package org.teltabex.app.model;

import java.util.Date;

public class DaySimple {
    private String date;
    private String verse;
    private String section;
    public String sectionStr;
    private String liturgic;
    private Integer liturgicCode;
    private Color color;
    private String lunar;
    private String link;
    private String splash;
    private Event event;
    public String shareImg;

    @Override
    public String toString() {
        return "DaySimple{" +
                "date='" + date + '\'' +
                ", verse='" + verse + '\'' +
                ", section='" + section + '\'' +
                ", sectionStr='" + sectionStr + '\'' +
                ", liturgic='" + liturgic + '\'' +
                ", liturgicCode=" + liturgicCode +
                ", color=" + color +
                ", lunar='" + lunar + '\'' +
                ", link='" + link + '\'' +
                ", splash='" + splash + '\'' +
                ", event=" + event +
                ", shareImg='" + shareImg + '\'' +
                '}';
    }

    /**
     * Builds a new payload on each call from section, sectionStr, verse and splash; because the
     * copied values are Strings, changing this day later does not change a payload already built.
     */
    public BibleVerseWidgetJson getWidgetJson(){
        BibleVerseWidgetJson json = new BibleVerseWidgetJson();
        json.sectionStr = sectionStr;
        json.verse = verse;
        json.splash = splash;
        json.section = section;
        return json;
    }

    /**
     * Splits on every colon, so "3:16" gives ["3", "16"]; String.split drops trailing empty parts,
     * so "3:" gives just ["3"]. A null section throws NullPointerException.
     */
    public String[] sectionListValue(){
        return section.split(":");
    }

    /**
     * Returns the part at idx, or null when idx is past the end: for "3:16", idx 1 gives "16" and
     * idx 2 gives null. A negative idx passes the length check and then throws
     * ArrayIndexOutOfBoundsException. The section is split once for the check and again for the
     * read.
     */
    public String getBibleTemplateIndex(int idx){
        if(sectionListValue().length > idx){
            return sectionListValue()[idx];
        }
        return null;
    }

    public String getDate() {
        return date;
    }

    public String getVerse() {
        return verse;
    }

    public String getSection() {
        return section;
    }

    public String getLiturgic() {
        return liturgic;
    }

    public Integer getLiturgicCode() {
        return liturgicCode;
    }

    public Color getColor() {
        return color;
    }

    public String getLunar() {
        return lunar;
    }

    public String getLink() {
        return link;
    }

    public String getSplash() {
        return splash;
    }

    public Event getEvent() {
        return event;
    }

    private static class Color {
        private String str;
        private String value;


    }

    /**
     * Event details attached to a day: id, type, splash image, start and end times, share count
     * and content text, all read-only from outside.
     */
    public static class Event{
        private long id;
        private int type;
        private String splash;
        private Date startTime;
        private Date endTime;
        private int shareCount;
        private String content;


        public long getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getSplash() {
            return splash;
        }

        public Date getStartTime() {
            return startTime;
        }

        public Date getEndTime() {
            return endTime;
        }

        public int getShareCount() {
            return shareCount;
        }

        public String getContent() {
            return content;
        }
    }
}
