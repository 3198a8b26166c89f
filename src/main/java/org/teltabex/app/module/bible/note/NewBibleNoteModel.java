/*
 * Represents a note or mark on one verse, identified by template, chapter and section. Its titles
 * and verse text are built on demand from BibleManager. FileNoteManger stores these records as
 * JSON lists, matches them by getOnlyKey, and compares updateTimes as strings when it merges
 * lists.
 */
package org.teltabex.app.module.bible.note;

import java.io.Serializable;

import org.teltabex.app.model.BibleTemplate;
import org.teltabex.app.provider.BibleManager;
import org.teltabex.app.utils.AppUtils;

public class NewBibleNoteModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java-serialized copies readable after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = 12212;
    public int template;
    public int chapter;
    public int section;
    public String noteContent;
    public String updateTimes;

    /**
     * Gives the short title plus chapter:section; for example, short title X, chapter 3 and
     * section 16 give X 3:16. An unknown template or a missing short title gives an empty string.
     */
    public String getBibleSTitle() {
        BibleTemplate model = BibleManager.getInstance().getTemplate(this.template);
        if (model == null) {
            return "";
        }
        if (model.getStitle() == null) {
            return "";
        }
        return model.getStitle() + " " + this.chapter + ":" + this.section;
    }

    /**
     * Unlike getBibleSTitle, this has no empty fallback: whatever title BibleManager returns is
     * followed by a space and chapter:section.
     */
    public String getBibleFullTitle() {
        String fullTitle = BibleManager.getInstance().getBibleTemplateTitle(template);
        fullTitle = fullTitle + " " + this.chapter + ":" + this.section;
        return fullTitle;
    }

    public String getBibleFullTitleForOnly() {
        BibleTemplate tem = BibleManager.getInstance().getTemplate(template);
        if (tem == null) {
            return "";
        }
        String fullTitle = tem.getTitle();
        // Cuts the title at the first full-width or ASCII opening parenthesis: Name（Alt） and
        // Name(Alt) both give Name, and a title that starts with one gives an empty string.
        String[] jd = fullTitle.split("（");
        if (jd.length > 0) {
            String[] kong = jd[0].split("\\(");
            if (kong.length > 0) {
                return kong[0];
            }
        }
        // Reached only when split returns no elements, as for a title made only of full-width
        // opening parentheses.
        return tem.getTitle();
    }

    /***
     * 获取圣经的正文
     */
    public String getBibleTextAttribute() {
        // Verse text comes from BibleManager and is passed through AppUtils.filterBibleContent
        // before display.
        String content = BibleManager.getInstance().getContentByTemplate(template, chapter, section);
        return AppUtils.filterBibleContent(content);
    }

    public String getOnlyKey() {
        return template + "_" + chapter + "_" + section;
    }

    /**
     * The parameters shadow the fields, so each is compared with its this. counterpart; the result
     * is true only when all three match.
     */
    public boolean containtItem(int template, int chapter, int section) {
        if (chapter != this.chapter) {
            return false;
        }
        if (template != this.template) {
            return false;
        }
        if (section == this.section) {
            return true;
        }
        return false;
    }


    /***
     * 生成收藏id
     */
    public int favreteId() {
        // Packs the verse into one int as template × 1000000 + chapter × 1000 + section; for
        // example, 2, 3 and 16 give 2003016. A section below 1 is left out, so 2, 3 and 0 give
        // 2003000.
        if (this.section < 1) {
            return this.template * 1000000 + this.chapter * 1000;
        }
        return this.template * 1000000 + this.chapter * 1000 + this.section;
    }

    @Override
    public String toString() {
        return "New{" +
                "template=" + template +
                ", chapter=" + chapter +
                ", section=" + section +
                ", noteContent='" + noteContent + '\'' +
                ", updateTimes='" + updateTimes + '\'' +
                '}';
    }
}
