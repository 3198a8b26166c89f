/*
 * Holds one chapter as an ordered list of BibleSection entries, filled by a loader through
 * addSection, and derives plain text from them. getContent builds the full text on its first call
 * and caches it, while getContent(int, int) joins a range of list positions. getSection and
 * getSectionPosition find sections by key with linear scans.
 */
package org.teltabex.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BibleChapter implements Serializable {
    private int key;
    private String title;
    private String content;

    private final ArrayList<BibleSection> sections = new ArrayList<>();

    @Override
    public String toString() {
        return "BibleChapter{" +
                "key=" + key +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", sections=" + sections +
                '}';
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A key of 0 or below returns the title; otherwise the key is returned as text, so key 3 gives
     * "3".
     */
    public String getShortTitle() {
        if (key < 1) {
            return title;
        } else {
            return String.valueOf(key);
        }
    }

    public String getContent() {
        // The text is built once and stored in content, so sections added after the first call are
        // not shown until setContent sets it back to null or empty. Header and ChapterHeader
        // sections are skipped, and each remaining section is followed by a newline.
        if (content == null || content.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (BibleSection section : sections) {
                if (section.getType() != BibleSection.SectionType.ChapterHeader
                && section.getType() != BibleSection.SectionType.Header) {
                    sb.append(section.toPlainText());

                    sb.append("\n");
                }
            }
            content = sb.toString();
        }
        return content;
    }

    public String getContent(int start, int end) {
        // start and end are inclusive list indices, not section keys, and an index outside the
        // list throws. Chapters keyed 0 or below ignore the range and return the full text.
        if (getKey() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = start; i <= end; i++) {
                sb.append(sections.get(i).toPlainText());
                sb.append("\n");
            }
            return sb.toString();
        } else {
            return getContent();
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<BibleSection> getSections() {
        return sections;
    }

    /**
     * Returns the first section whose key matches, or null. Header sections all carry key -1, so a
     * request for -1 returns the first of them.
     */
    public BibleSection getSection(int currentSection) {
        for (BibleSection section : sections) {
            if (currentSection == section.getKey()) {
                return section;
            }
        }
        return null;
    }

    /**
     * Returns the list index of the first section with the key. When none matches it returns
     * sections.size(), one past the last index.
     */
    public int getSectionPosition(int currentSection) {
        int i = 0;
        for (BibleSection section : sections) {
            if (currentSection == section.getKey()) {
                return i;
            }
            i++;
        }
        return i;
    }

    public void addSection(BibleSection section) {
        sections.add(section);
    }
}
