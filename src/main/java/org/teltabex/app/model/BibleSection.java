/*
 * Filled step by step: type, key, number and style are set, and content pieces are appended in
 * reading order. The pieces can be joined in three ways: getContent for display, with markers and
 * breaks; toPlainText, without markers; and toSearchString, with text pieces only. Style is a bit
 * set, so several flags can hold at once, and hasStyle tests them.
 */
package org.teltabex.app.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One block of a chapter as parsed from the book's XML: a verse (Section), a chapter title, a
 * header or sub-header. Its content is a list of pieces (text, breaks, annotations), and its key is
 * the verse number, or -1 for blocks that are not verses.
 */
public class BibleSection implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum SectionType {
        // 经文
        Section,
        // 章标题
        ChapterHeader,
        // 标题
        Header,
        // 子标题
        SubHeader,
        // 空行
        Blank
    }

    /**
     * Style flags read from the style attribute by parseStyle.
     */
    public static final int STYLE_NORMAL = 0;
    /**
     * Each flag is its own bit (1, 2, 4, 8, 16), so they combine with |; for example, bold plus
     * center gives 5.
     */
    public static final int STYLE_BOLD = 1;
    public static final int STYLE_ITALIC = 1 << 1;
    public static final int STYLE_CENTER = 1 << 2;
    public static final int STYLE_RIGHT = 1 << 3;
    public static final int STYLE_INDENT = 1 << 4;

    /**
     * By default a section is a verse with no key, no number, normal style and no pieces.
     */
    private SectionType type = SectionType.Section;
    private int key = -1;
    private int number = -1;
    private int style = STYLE_NORMAL;
    /**
     * Final, and getContents hands it out live, so edits made through that list change this
     * section.
     */
    private final ArrayList<BibleText> contents = new ArrayList<>();

    /**
     * Reads a style attribute such as "bold center" or "font-weight:bold; text-align:center".
     * Words are split on spaces, commas and semicolons; for "name:value" only the value counts.
     * Known words: bold, italic, center, right, indent (also poetry). A missing value gives
     * STYLE_NORMAL and unknown words are ignored.
     */
    public static int parseStyle(String value) {
        int result = STYLE_NORMAL;
        if (TextUtils.isEmpty(value)) {
            return result;
        }
        // Example: "font-weight:bold; text-align:center" is lower-cased and split into
        // "font-weight:bold" and "text-align:center", which reduce to "bold" and "center", giving
        // 1 | 4 = 5. A leading separator leaves an empty first token, which matches nothing.
        for (String token : value.toLowerCase(Locale.ROOT).split("[;,\\s]+")) {
            int colon = token.indexOf(':');
            // Only the part after the first colon counts, so "a:b:bold" becomes "b:bold" and is
            // ignored.
            String word = colon >= 0 ? token.substring(colon + 1) : token;
            switch (word) {
                case "bold":
                    result |= STYLE_BOLD;
                    break;
                case "italic":
                    result |= STYLE_ITALIC;
                    break;
                case "center":
                    result |= STYLE_CENTER;
                    break;
                case "right":
                    result |= STYLE_RIGHT;
                    break;
                case "indent":
                case "poetry":
                    result |= STYLE_INDENT;
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    public SectionType getType() {
        return type;
    }

    public void setType(SectionType type) {
        this.type = type;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    /**
     * The verse number shown in the text; falls back to the key when the XML gave no number.
     */
    public int getNumber() {
        // Example: number 12 gives 12; number -1 (never set) with key 7 gives 7; a heading with
        // both at -1 gives -1. A number of 0 also falls back to the key.
        return number > 0 ? number : key;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Same as getNumber: the verse number of this section.
     */
    public int getSection() {
        return getNumber();
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * True if any bit of flag is set, so passing several flags asks whether at least one of them
     * holds.
     */
    public boolean hasStyle(int flag) {
        return (style & flag) != 0;
    }

    public List<BibleText> getContents() {
        return contents;
    }

    /**
     * Replaces all pieces with one text piece.
     */
    public void setContent(String content) {
        // Null or empty content leaves the section with no pieces at all.
        contents.clear();
        if (!TextUtils.isEmpty(content)) {
            contents.add(BibleText.createText(content));
        }
    }

    public void appendContent(String content) {
        // Null or empty text adds nothing, so no empty text pieces enter the list.
        if (!TextUtils.isEmpty(content)) {
            contents.add(BibleText.createText(content));
        }
    }

    public void appendContent(BibleText text) {
        // null is skipped; the piece itself is stored as given.
        if (text != null) {
            contents.add(text);
        }
    }

    /**
     * Everything as shown in the reader: text, annotation markers and "\n" for each break.
     */
    public String getContent() {
        // Example: the pieces Text "In", Break, Annotation "①" and Text "the" give "In\n①the"
        // here, "In\nthe" from toPlainText and "Inthe" from toSearchString.
        StringBuilder sb = new StringBuilder();
        for (BibleText text : contents) {
            sb.append(text.getContent());
        }
        return sb.toString();
    }

    /**
     * The words with their breaks but without annotation markers.
     */
    public String toPlainText() {
        StringBuilder sb = new StringBuilder();
        for (BibleText text : contents) {
            if (!text.isAnnotation()) {
                sb.append(text.getContent());
            }
        }
        return sb.toString();
    }

    /**
     * The words only, so a search can match across line breaks and skips annotation markers.
     */
    public String toSearchString() {
        StringBuilder sb = new StringBuilder();
        for (BibleText text : contents) {
            if (text.getType() == BibleText.TextType.Text) {
                sb.append(text.getContent());
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return "BibleSection{" +
                "type=" + type +
                ", key=" + key +
                ", number=" + number +
                ", style=" + style +
                ", content='" + getContent() + '\'' +
                '}';
    }
}
