/*
 * Holds one day's data with plain getters and setters. The seven-argument constructor fills the
 * stored columns. items has only a getter and stays null unless a deserializer fills it.
 */
package org.teltabex.app.model;

import java.util.ArrayList;

/**
 * One day of the old daily API (api.php?op=get_daily): the verse of the day with its section
 * "template:chapter:verse", the liturgical day, a header image and the day's liturgy items. Also
 * a greenDAO entity (DayContentDao), which stores everything but the items.
 */
public class DayContent {

    /**
     * Long rather than long, so a row that has not been stored yet can have a null id.
     */
    private Long id;
    private String date;
    private String verse;
    /**
     * Kept as unparsed text; nothing here checks its colon-separated form.
     */
    private String section;
    private String liturgic;
    private String link;
    private String splash;
    private ArrayList<DailyItem> items;

    /**
     * Lets an object be built first and then filled through setters or by a deserializer.
     */
    public DayContent() {
    }

    public DayContent(Long id, String date, String verse, String section, String liturgic, String link, String splash) {
        this.id = id;
        this.date = date;
        this.verse = verse;
        this.section = section;
        this.liturgic = liturgic;
        this.link = link;
        this.splash = splash;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getVerse() {
        return verse;
    }

    public void setVerse(String verse) {
        this.verse = verse;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getLiturgic() {
        return liturgic;
    }

    public void setLiturgic(String liturgic) {
        this.liturgic = liturgic;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSplash() {
        return splash;
    }

    public void setSplash(String splash) {
        this.splash = splash;
    }

    /**
     * May be null, for example on a day built with the seven-argument constructor, so callers must
     * check for null.
     */
    public ArrayList<DailyItem> getItems() {
        return items;
    }
}
