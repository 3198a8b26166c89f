/*
 * A serializable bean for one day's content. It holds scalar text fields plus a list of DailyItem
 * entries. The list can also be stored as the serialized string in content. item2Content encodes
 * items into content, and content2Item decodes content back into items. A caller converts before
 * storing or after loading. Until content2Item runs, items stays null on an object built from
 * stored fields.
 */
package org.teltabex.app.model;

import com.flyworkspace.utils.SerializeUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class SimpleDayContent implements Serializable {

    private Long id;
    private String date;
    private String verse;
    private String section;
    private String liturgic;
    private String link;
    private String content;
    private String splash;
    /**
     * Not set by any constructor. It is filled by setItems or content2Item.
     */
    private ArrayList<DailyItem> items;
    public SimpleDayContent() {
    }

    public SimpleDayContent(Long id) {
        this.id = id;
    }

    /**
     * Sets six of the fields. liturgic, splash and items stay null.
     */
    public SimpleDayContent(Long id, String date, String verse, String section, String link, String content) {
        this.id = id;
        this.date = date;
        this.verse = verse;
        this.section = section;
        this.link = link;
        this.content = content;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<DailyItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<DailyItem> items) {
        this.items = items;
    }
    /**
     * Replaces content with the SerializeUtils encoding of items. If encoding throws, the stack
     * trace is printed and content keeps its earlier value.
     */
    public void item2Content(){
        try {
            content=SerializeUtils.writeObject(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Rebuilds items from the content string with an unchecked cast to ArrayList<DailyItem>. On
     * any exception the trace is printed and items is left unchanged, so callers may still see
     * null.
     */
    public void content2Item(){
        try {
            items= (ArrayList<DailyItem>) SerializeUtils.readObject(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getSplash() {
        return splash;
    }

    public void setSplash(String splash) {
        this.splash = splash;
    }
}
