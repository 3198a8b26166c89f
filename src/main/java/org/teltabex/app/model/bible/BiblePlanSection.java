/*
 * Holds one reading of a plan day and turns its starting point into a short reference for display.
 * chapterInfo and getFullTitle both go through the private chapterInfo(boolean). That method
 * prefers the numeric template, chapter and section fields and parses begin only when template is
 * not positive. It then looks the book up among BibleManager's templates. isRead changes through
 * setRead and plays no part in the reference.
 */
package org.teltabex.app.model.bible;

import org.teltabex.app.model.BibleTemplate;
import org.teltabex.app.provider.BibleManager;

/**
 * One reading of a plan day: its title, where it starts ("template:chapter:verse" in begin, and
 * split into template, chapter and section) and whether it has been read, which is kept locally.
 */
public class BiblePlanSection {
    public String title;
    public String begin;
    public int template;
    public int chapter;
    public int section;
    public boolean isRead;

    public String getTitle() {
        return title;
    }

    public String getBegin() {
        return begin;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * Where the reading starts, in the reader's form: the book's short title and the chapter, e.g.
     * "创 3章", or "创 3:16" when it starts inside the chapter. Falls back to begin's parts when
     * the template is not set, and to the title when the book is unknown.
     */
    public String chapterInfo() {
        return chapterInfo(false);
    }

    /**
     * As chapterInfo, with the book's full title, e.g. "创世纪 3章".
     */
    public String getFullTitle() {
        return chapterInfo(true);
    }

    private String chapterInfo(boolean fullTitle) {
        int templateKey = template;
        int chapterKey = chapter;
        int sectionKey = section;
        // Example: template 0 and begin "1:3:16" give the keys 1, 3 and 16. A begin of just "1"
        // gives chapter 0 and section 0, so only the book name comes back.
        if (templateKey <= 0 && begin != null) {
            String[] parts = begin.split(":");
            try {
                templateKey = Integer.parseInt(parts[0].trim());
                chapterKey = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
                sectionKey = parts.length > 2 ? Integer.parseInt(parts[2].trim()) : 0;
            } catch (NumberFormatException e) {
                return title;
            }
        }
        BibleTemplate bibleTemplate = BibleManager.getInstance().getTemplate(templateKey);
        if (bibleTemplate == null) {
            return title;
        }
        String book = fullTitle ? bibleTemplate.getTitle() : bibleTemplate.getStitle();
        // A chapter of 0 or below means no chapter is known, so the reference is the book name
        // alone.
        if (chapterKey <= 0) {
            return book;
        }
        // Section 1 is the chapter's start, so only a later verse is shown. For chapter 3, a
        // section of 0 or 1 gives the chapter form, and section 16 gives "3:16".
        if (sectionKey > 1) {
            return book + " " + chapterKey + ":" + sectionKey;
        }
        return book + " " + chapterKey + "章";
    }

    @Override
    public String toString() {
        return "BiblePlanSection{" +
                "title='" + title + '\'' +
                ", begin='" + begin + '\'' +
                ", isRead=" + isRead +
                '}';
    }
}
