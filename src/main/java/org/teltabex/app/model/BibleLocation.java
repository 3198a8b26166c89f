/*
 * Names a position by template, chapter and section keys, packs it into one long id and back, and
 * resolves a title and summary text through BibleManager's templates. getId and fromId share a
 * base-1000 layout, so a location survives the round trip only while chapter and section keys stay
 * within 0–999 and the section key is not negative.
 */
package org.teltabex.app.model;

import android.text.TextUtils;

import org.teltabex.app.provider.BibleManager;

public class BibleLocation {
    private int templateKey;
    private int chapterKey;
    private int sectionKey;

    public BibleLocation(int templateKey, int chapter, int section) {
        this.templateKey = templateKey;
        this.chapterKey = chapter;
        this.sectionKey = section;
    }

    public int getTemplateKey() {
        return templateKey;
    }

    public void setTemplateKey(int templateKey) {
        this.templateKey = templateKey;
    }

    public int getChapterKey() {
        return chapterKey;
    }

    public void setChapterKey(int chapterKey) {
        this.chapterKey = chapterKey;
    }

    public int getSectionKey() {
        return sectionKey;
    }

    public void setSectionKey(int sectionKey) {
        this.sectionKey = sectionKey;
    }

    public long getId() {
        // A section key below 1 is dropped. For example, (40, 5, -1) encodes as 40005000 and
        // decodes with section 0, not -1.
        if (sectionKey < 1) {
            return templateKey * 1000000 + chapterKey * 1000;
        } else {
            // For example, (40, 5, 12) gives 40 * 1000000 + 5 * 1000 + 12 = 40005012.
            return templateKey * 1000000 + chapterKey * 1000 + sectionKey;
        }
    }

    public String getTitle() {
        BibleTemplate template = BibleManager.getInstance().getTemplate(templateKey);
        if (template != null) {
            // With a section, the short title is followed directly by chapter:section; for
            // example, chapter 5 and section 12 add "5:12". Without a section, the full title is
            // followed by the chapter title, or by the bare chapter number when no chapter is
            // found.
            if (sectionKey > 0) {
                return template.getStitle() + chapterKey + ":" + sectionKey;
            } else {
                BibleChapter chapter = template.getChapter(chapterKey);
                if (chapter != null) {
                    return template.getTitle() + " " + chapter.getTitle();
                } else {
                    return template.getTitle() + chapterKey;
                }
            }
        } else {
            return "Unknown";
        }
    }

    public String getSummary() {
        BibleTemplate template = BibleManager.getInstance().getTemplate(templateKey);
        if (template != null) {
            // Sections exist only after Load, so it runs before the lookup; on later calls it
            // returns at once.
            template.Load();
            BibleChapter chapter = template.getChapter(chapterKey);
            String summary = "";
            if (chapter != null) {
                if (sectionKey > 0) {
                    BibleSection section = chapter.getSection(sectionKey);
                    if (section != null) {
                        summary = section.toPlainText();
                    }
                }
                // The whole chapter text is used when no section was asked for, when the section
                // is not found, or when its text is empty.
                if (TextUtils.isEmpty(summary)) {
                    summary = chapter.getContent().trim();
                }
            } else {
                // When the chapter is not found, the template's ltitle is returned instead.
                summary = template.getLtitle();
            }
            return summary;
        } else {
            return "";
        }
    }

    public static BibleLocation fromId(long id) {
        // Reverses getId: 40005012 gives template 40, chapter 40005 % 1000 = 5 and section 12.
        int templateKey = (int) (id / 1000000);
        int chapterKey = (int) (id / 1000 % 1000);
        int sectionKey = (int) (id % 1000);
        return new BibleLocation(templateKey, chapterKey, sectionKey);
    }

    @Override
    public String toString() {
        return "BibleLocation{" +
                "templateKey=" + templateKey +
                ", chapterKey=" + chapterKey +
                ", sectionKey=" + sectionKey +
                '}';
    }
}
