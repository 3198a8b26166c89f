/*
 * Plain mutable data holder filled from the reply. toString shows only title and subTitle and
 * leaves out type and the possibly long content.
 */
package org.teltabex.app.module.daily.widget;

/**
 * One part of a day's liturgy from GET daily/liturgic/{date} (a reading, the psalm, the gospel, a
 * prayer...): its tab title, the reference it is taken from and its HTML text.
 */
public class DailyPrayContentJson {
    /**
     * The part's key, e.g. "thought"; a link or caller naming it opens its tab.
     */
    public String type;
    /**
     * title names the tab and the shared item; subTitle heads the page in HTML-escaped form.
     */
    public String title;
    public String subTitle;
    public String content;

    @Override
    public String toString() {
        return "DailyPrayContentJson{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                '}';
    }
}
