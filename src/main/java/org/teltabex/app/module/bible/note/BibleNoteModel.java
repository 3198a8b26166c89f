/*
 * Holds a note in the older storage format that FileNoteManger.readAllBibleOldNotes reads back,
 * and turns it into display text. It builds a chapter title, and a two-colour span string made of
 * a heading line followed by the verse text.
 */
package org.teltabex.app.module.bible.note;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.io.Serializable;

public class BibleNoteModel implements Serializable {
    public int template;
    public int chapter;
    public int section;
    public String title; // 标题1
    public String bibleText;
    public String bigTitle;
    public String noteContent; // 用户的笔记内容

    public String noteTitle; // 标题2

    /**
     * No separator goes between bigTitle and chapter: bigTitle X, chapter 3 and section 16 give
     * X3:16.
     */
    public String getBibleChapterTitle() {
        return this.bigTitle + this.chapter + ":" + section;
    }

    public SpannableStringBuilder getBibleTextAttribute(int title1Color, int bibleColor) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The heading uses title, not bigTitle, and ends with a newline so the verse text starts
        // on its own line.
        ssb.append(title + chapter + ":" + section + "\n");

        ForegroundColorSpan color_lable = new ForegroundColorSpan(title1Color);
        ssb.setSpan(color_lable, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // start marks where the verse text begins, so the second colour span starts at bibleText.
        int start = ssb.length();
        ssb.append(bibleText);
        ForegroundColorSpan color_biblei = new ForegroundColorSpan(bibleColor);
        ssb.setSpan(color_biblei, start, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return ssb;
    }

    /**
     * Uses the same template_chapter_section format as NewBibleNoteModel.getOnlyKey; for example,
     * template 1, chapter 3 and section 16 give 1_3_16.
     */
    public String getOnlyKey() {
        return template + "_" + chapter + "_" + section;
    }

    @Override
    public String toString() {
        return "BibleNoteModel{" +
                "template=" + template +
                ", chapter=" + chapter +
                ", section=" + section +
                ", title='" + title + '\'' +
                ", bibleText='" + bibleText + '\'' +
                ", onlyKey='" + getOnlyKey() + '\'' +
                ", noteTitle='" + noteTitle + '\'' +
                ", noteContent='" + noteContent + '\'' +
                '}';
    }
}
