/*
 * Turns a chapter's sections into one SpannableStringBuilder for the reader's text view, and
 * records in mVerses the offset range of each verse it writes, so selection, scrolling and search
 * offsets can be mapped back to verses. initSelectedLinesData has to run first, because it resets
 * mVerses, mTemplate and mChapter and every lookup reads what it built. Headers go through
 * appendHeader; verses and keyless blocks go through appendSection, which uses atLineStart and
 * openText to choose between an indent, a space or a line break. The tappable spans call back
 * through the fragment's activity and do nothing while mSelectable is false.
 */
package org.teltabex.app.common.biblebookshow;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UpdateAppearance;
import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.ranges.IntRange;

import org.teltabex.app.R;
import org.teltabex.app.dialog.BibleAnnotationWindow;
import org.teltabex.app.model.BibleChapter;
import org.teltabex.app.model.BibleLocation;
import org.teltabex.app.model.BibleSection;
import org.teltabex.app.model.BibleTemplate;
import org.teltabex.app.model.BibleText;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.module.bible.note.NewBibleNoteModel;
import org.teltabex.app.module.bible.widget.BibleChapterNewFragment;
import org.teltabex.app.module.bible.widget.BibleContentTextView;
import org.teltabex.app.module.bible.widget.EditBibleNoteActivity;
import org.teltabex.app.utils.ThemeManager;

/**
 * Builds the styled text of one chapter for the reader and remembers where each verse lies in it.
 * "Rows" in this class are character offsets in that text, as the selection helper reports them.
 */
public class BibleContentOperator {

    // 当前节（搜索、笔记跳转）的高亮，两秒后由阅读页清除
    private static final int CURRENT_SECTION_COLOR = 0x554CB050;
    // 划线（标注）的底色
    private static final int MARK_COLOR = 0x66FFD54F;
    // 段首缩进
    private static final String INDENT = "\u3000\u3000";
    // 有笔记的节后面的标记
    private static final String NOTE_FLAG = "📒";

    private final BibleContentTextView mTextView;
    /**
     * Key of the verse to highlight. It also controls searchFindRow, which always answers false
     * when this is 1 or less.
     */
    private final int mCurrentSection;
    private final BibleChapterNewFragment mFragment;
    /**
     * The verses in text order.
     */
    private final List<VerseRange> mVerses = new ArrayList<>();
    /**
     * Replaced on each initSelectedLinesData call and read only by sectionTitle, which builds the
     * annotation window titles.
     */
    private BibleTemplate mTemplate;
    private BibleChapter mChapter;
    /**
     * Read when a span is tapped, not when it is built, so changing it also affects spans already
     * in the text.
     */
    private boolean mSelectable = true;

    /**
     * Where one verse lies in the text: start is its number, textStart its first word, end is
     * exclusive and leaves out trailing line breaks.
     */
    private static class VerseRange {
        final BibleSection section;
        final int start;
        /**
         * Offset just past the verse number. For example, verse 12 written at offset 40 has start
         * 40, its number fills 40 and 41, and textStart is 42.
         */
        final int textStart;
        final int end;

        VerseRange(BibleSection section, int start, int textStart, int end) {
            this.section = section;
            this.start = start;
            this.textStart = textStart;
            this.end = end;
        }
    }

    /**
     * @param currentSection the verse to highlight, as BibleReadingInfo gives it; 1 or less
     *                       highlights nothing
     */
    public BibleContentOperator(BibleContentTextView textView, int currentSection, BibleChapterNewFragment fragment) {
        this.mTextView = textView;
        this.mCurrentSection = currentSection;
        this.mFragment = fragment;
        // Annotation markers and note flags are ClickableSpans, which only work with a link
        // movement method.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Whether annotation markers and note flags react to taps. On by default.
     */
    public void setSelectable(boolean selectable) {
        mSelectable = selectable;
    }

    /**
     * Builds the chapter text: chapter titles and headers on their own lines, verses flowing in
     * paragraphs with superscript numbers, annotation markers that open the annotation window,
     * marked verses on a highlight, a note flag after verses with a note, and the current verse on
     * a green background. Each verse also carries its key as an Integer span, which the reader
     * uses to find the verse at the top of the screen.
     *
     * @param locations marked verses of this chapter
     * @param notes     notes of this chapter
     */
    public SpannableStringBuilder initSelectedLinesData(BibleTemplate template, BibleChapter chapter, List<BibleSection> sections,
                                                        List<BibleLocation> locations, List<NewBibleNoteModel> notes) {
        mTemplate = template;
        mChapter = chapter;
        // Cleared before the null check, so a call with null sections leaves no old ranges and
        // every lookup then answers as it would for an empty chapter.
        mVerses.clear();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (sections == null) {
            return ssb;
        }
        // Only keys are kept, so several locations on one verse count as a single mark.
        Set<Integer> markedKeys = new HashSet<>();
        if (locations != null) {
            for (BibleLocation location : locations) {
                markedKeys.add(location.getSectionKey());
            }
        }
        // If two notes share a verse, the later one in the list replaces the earlier, so each
        // verse has at most one flag and opens one note.
        Map<Integer, NewBibleNoteModel> noteByKey = new HashMap<>();
        if (notes != null) {
            for (NewBibleNoteModel note : notes) {
                noteByKey.put(note.section, note);
            }
        }
        int themeColor = DrawableTintColor.getColor(ThemeManager.getThemeColor());
        int annotationColor = DrawableTintColor.getColor(R.color.bible_annotation);

        // Counts annotations across the whole chapter rather than per verse, so markers with no
        // content are numbered in chapter order.
        int annotationCount = 0;
        for (BibleSection section : sections) {
            switch (section.getType()) {
                case ChapterHeader:
                case Header:
                case SubHeader:
                    appendHeader(ssb, section, themeColor);
                    break;
                case Blank:
                    // Blank content is appended as it is, with no spans and no verse range.
                    ssb.append(section.getContent()).append("\n");
                    break;
                case Section:
                // Any type not listed above is treated as a verse or a keyless block.
                default:
                    annotationCount = appendSection(ssb, section, themeColor, annotationColor, annotationCount,
                            markedKeys.contains(section.getKey()), noteByKey.get(section.getKey()));
                    break;
            }
        }
        // Room below the last line, so it can be scrolled clear of the bottom bar.
        ssb.append("\n\n");
        return ssb;
    }

    private void appendHeader(SpannableStringBuilder ssb, BibleSection section, int themeColor) {
        // A header that is only whitespace adds nothing, not even a line break.
        String title = section.toPlainText().trim();
        if (title.isEmpty()) {
            return;
        }
        // Makes sure the header starts on its own line when the previous verse ended mid-line.
        if (ssb.length() > 0 && ssb.charAt(ssb.length() - 1) != '\n') {
            ssb.append("\n");
        }
        int start = ssb.length();
        ssb.append(title);
        int end = ssb.length();
        ssb.append("\n");
        ssb.setSpan(new ForegroundColorSpan(themeColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        if (section.getType() == BibleSection.SectionType.ChapterHeader) {
            ssb.setSpan(new RelativeSizeSpan(1.25f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            alignment = Layout.Alignment.ALIGN_CENTER;
        } else if (section.getType() == BibleSection.SectionType.Header) {
            ssb.setSpan(new RelativeSizeSpan(1.1f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            alignment = Layout.Alignment.ALIGN_CENTER;
        } else {
            ssb.setSpan(new RelativeSizeSpan(0.95f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Style flags override the alignment set by the type, and right wins over center, so a
        // STYLE_RIGHT chapter header is right-aligned.
        if (section.hasStyle(BibleSection.STYLE_RIGHT)) {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        } else if (section.hasStyle(BibleSection.STYLE_CENTER)) {
            alignment = Layout.Alignment.ALIGN_CENTER;
        }
        applyFontStyle(ssb, section, start, end);
        if (alignment != Layout.Alignment.ALIGN_NORMAL) {
            // An alignment span has to cover its whole paragraph, line end included.
            ssb.setSpan(new AlignmentSpan.Standard(alignment), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Appends a verse, or a keyless block (the breaks before a chapter, foreword paragraphs).
     *
     * @return the annotation count so far, which numbers markers given without content
     */
    private int appendSection(SpannableStringBuilder ssb, BibleSection section, int themeColor, int annotationColor,
                              int annotationCount, boolean marked, NewBibleNoteModel note) {
        List<BibleText> pieces = section.getContents();
        // Trailing breaks go after the note flag, so the flag stays on the verse's last line.
        int lastPiece = pieces.size();
        // For example, the pieces [Text, Annotation, Break, Break] give lastPiece 2.
        while (lastPiece > 0 && pieces.get(lastPiece - 1).isBreak()) {
            lastPiece--;
        }
        boolean aligned = section.hasStyle(BibleSection.STYLE_CENTER) || section.hasStyle(BibleSection.STYLE_RIGHT);
        // Keys above zero are verses; a key of zero or less marks a keyless block, which gets no
        // number, note flag, highlight, key span or range.
        boolean isVerse = section.getKey() > 0;
        // An indented or aligned block starts on a new line, except when every piece is a break
        // (lastPiece 0), which would only add an empty line.
        if ((aligned || section.hasStyle(BibleSection.STYLE_INDENT)) && !atLineStart(ssb) && lastPiece > 0) {
            ssb.append("\n");
        }

        int start = ssb.length();
        if (isVerse) {
            openText(ssb, aligned);
            // start is read again after openText, so the verse range begins at the number and not
            // at the indent or the separating space.
            start = ssb.length();
            String number = String.valueOf(section.getNumber());
            ssb.append(number);
            int numberEnd = ssb.length();
            ssb.setSpan(new SuperscriptSpan(), start, numberEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new RelativeSizeSpan(0.7f), start, numberEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(themeColor), start, numberEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int textStart = ssb.length();
        // Built once per section and shared by all of its markers.
        String sectionTitle = sectionTitle(section);
        for (int i = 0; i < lastPiece; i++) {
            BibleText piece = pieces.get(i);
            switch (piece.getType()) {
                case Break:
                    ssb.append("\n");
                    break;
                case Annotation: {
                    String marker = piece.getContent();
                    // The fallback number comes from the count of all annotations, including ones
                    // that have content: if the first annotation is "a" and the second is blank,
                    // the second is shown as ②.
                    if (marker.trim().isEmpty()) {
                        marker = circledNumber(annotationCount + 1);
                    }
                    annotationCount++;
                    int markerStart = ssb.length();
                    ssb.append(marker);
                    int markerEnd = ssb.length();
                    ssb.setSpan(new AnnotationSpan(piece, sectionTitle, annotationColor), markerStart, markerEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new SuperscriptSpan(), markerStart, markerEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new RelativeSizeSpan(0.7f), markerStart, markerEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
                case Text:
                default:
                    if (!isVerse && i == 0) {
                        // A keyless paragraph opens like a verse, only without a number.
                        openText(ssb, aligned);
                        start = ssb.length();
                        textStart = start;
                    } else if (atLineStart(ssb) && !aligned) {
                        ssb.append(INDENT);
                    }
                    ssb.append(piece.getContent());
                    break;
            }
        }
        // Taken before the note flag and the trailing breaks, so the range, the mark and the
        // highlight cover only the number and the words.
        int end = ssb.length();
        // A keyless block never gets a flag, even when a note is passed in.
        if (note != null && isVerse) {
            ssb.append(" ");
            int flagStart = ssb.length();
            ssb.append(NOTE_FLAG);
            ssb.setSpan(new NoteSpan(note), flagStart, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Adds back the trailing breaks that were held off earlier, one newline per break piece.
        for (int i = lastPiece; i < pieces.size(); i++) {
            ssb.append("\n");
        }
        // Closes the aligned paragraph, so the next text does not share its alignment.
        if (aligned && !atLineStart(ssb)) {
            ssb.append("\n");
        }

        // A verse that is only its number gets no font style and no alignment.
        if (end > textStart) {
            applyFontStyle(ssb, section, textStart, end);
            if (aligned) {
                Layout.Alignment alignment = section.hasStyle(BibleSection.STYLE_RIGHT)
                        ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER;
                // end + 1 takes in the character after the words that the alignment span needs,
                // and Math.min keeps the span inside the text when nothing follows end.
                ssb.setSpan(new AlignmentSpan.Standard(alignment), start, Math.min(ssb.length(), end + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (isVerse) {
            if (marked && end > textStart) {
                ssb.setSpan(new MarkSpan(MARK_COLOR), textStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Only a verse above the first is highlighted; verse 1 is at the top anyway.
            if (mCurrentSection > 1 && section.getKey() == mCurrentSection && end > textStart) {
                ssb.setSpan(new BackgroundColorSpan(CURRENT_SECTION_COLOR), textStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Math.max keeps the key span at least one character long, so it is never empty.
            ssb.setSpan(Integer.valueOf(section.getKey()), start, Math.max(end, start + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Ranges are added in text order, and getContentAtRow relies on that order.
            mVerses.add(new VerseRange(section, start, textStart, end));
        }
        return annotationCount;
    }

    /**
     * Starts a verse or paragraph: an indent at a line start, otherwise a space after the previous
     * verse.
     */
    private void openText(SpannableStringBuilder ssb, boolean aligned) {
        // An empty text counts as a line start, so the first verse of a chapter is indented.
        if (atLineStart(ssb)) {
            if (!aligned) {
                ssb.append(INDENT);
            }
        } else if (!Character.isWhitespace(ssb.charAt(ssb.length() - 1))) {
            ssb.append(" ");
        }
    }

    private static boolean atLineStart(SpannableStringBuilder ssb) {
        return ssb.length() == 0 || ssb.charAt(ssb.length() - 1) == '\n';
    }

    private static void applyFontStyle(SpannableStringBuilder ssb, BibleSection section, int start, int end) {
        if (section.hasStyle(BibleSection.STYLE_BOLD)) {
            ssb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (section.hasStyle(BibleSection.STYLE_ITALIC)) {
            ssb.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * "创1:3" for a verse, "创1" for text outside verses.
     */
    private String sectionTitle(BibleSection section) {
        StringBuilder sb = new StringBuilder();
        if (mTemplate != null && mTemplate.getStitle() != null) {
            sb.append(mTemplate.getStitle());
        }
        if (mChapter != null) {
            sb.append(mChapter.getKey());
        }
        if (section.getKey() > 0) {
            sb.append(":").append(section.getNumber());
        }
        return sb.toString();
    }

    /**
     * ① to ㉕ (the markers the share text filter knows), "*" after that.
     */
    private static String circledNumber(int n) {
        if (n >= 1 && n <= 20) {
            // n = 3 gives char 0x2462, the third of the run that starts at 0x2460.
            return String.valueOf((char) (0x2460 + n - 1));
        }
        if (n >= 21 && n <= 25) {
            // n = 21 gives 0x3251, the first of the second run; n = 25 gives 0x3255.
            return String.valueOf((char) (0x3251 + n - 21));
        }
        // Zero, negative numbers and numbers above 25 all give "*".
        return "*";
    }

    /**
     * The verse at the given offset; between verses (a space, a header, a selection's exclusive
     * end) the closest verse before it, and before the first verse the first one. Null only when
     * the chapter has no verses.
     */
    public BibleSection getContentAtRow(int row) {
        VerseRange before = null;
        for (VerseRange verse : mVerses) {
            // end is exclusive, so the offset just after a verse's last character does not count
            // as inside it.
            if (verse.start <= row && row < verse.end) {
                return verse.section;
            }
            // Because mVerses is in text order, before ends up as the last verse starting at or
            // before row: with verses at [10,20) and [22,30), row 21 gives the first verse.
            if (verse.start <= row) {
                before = verse;
            }
        }
        if (before != null) {
            return before.section;
        }
        return mVerses.isEmpty() ? null : mVerses.get(0).section;
    }

    /**
     * The words of the verse at the given offset, first and last offset inclusive; null when the
     * offset is not inside a verse.
     */
    public IntRange getContentRange(int atIndex) {
        for (VerseRange verse : mVerses) {
            if (verse.start <= atIndex && atIndex < verse.end) {
                // A verse with no words (end not after textStart) falls back to the range of its
                // number.
                if (verse.end <= verse.textStart) {
                    return new IntRange(verse.start, verse.end - 1);
                }
                // IntRange is inclusive, hence end - 1: textStart 42 and end 60 give 42..59.
                return new IntRange(verse.textStart, verse.end - 1);
            }
        }
        return null;
    }

    /**
     * Offset where the verse with this key starts, 0 when the chapter has no such verse.
     */
    public int getIndexSection(int sectionKey) {
        // The first range with the key wins.
        for (VerseRange verse : mVerses) {
            if (verse.section.getKey() == sectionKey) {
                return verse.start;
            }
        }
        return 0;
    }

    /**
     * Whether the range between the two offsets touches the highlighted current verse (the one a
     * search or a note opened).
     */
    public boolean searchFindRow(int begin, int end) {
        if (mCurrentSection <= 1) {
            return false;
        }
        // The two offsets may come in either order.
        int low = Math.min(begin, end);
        int high = Math.max(begin, end);
        for (VerseRange verse : mVerses) {
            if (verse.section.getKey() == mCurrentSection) {
                // Overlap test with an exclusive verse end: the range 5..10 touches a verse that
                // starts at 10, but a range that starts at verse.end does not.
                return low < verse.end && high >= verse.start;
            }
        }
        return false;
    }

    /**
     * Opens the annotation window for its marker.
     */
    private class AnnotationSpan extends ClickableSpan {
        private final BibleText annotation;
        private final String sectionTitle;
        private final int color;

        AnnotationSpan(BibleText annotation, String sectionTitle, int color) {
            this.annotation = annotation;
            this.sectionTitle = sectionTitle;
            this.color = color;
        }

        @Override
        public void onClick(View widget) {
            Activity activity = mFragment.getActivity();
            // Taps are ignored while the fragment has no activity, while its activity is
            // finishing, and while setSelectable(false) is in effect.
            if (!mSelectable || activity == null || activity.isFinishing()) {
                return;
            }
            BibleAnnotationWindow window = new BibleAnnotationWindow(activity, sectionTitle, annotation);
            // Anchored to the text view and placed at the bottom of the window.
            window.showAtLocation(widget, Gravity.BOTTOM, 0, 0);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Sets the marker's own colour and removes the link underline that ClickableSpan draws
            // by default.
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Opens the note of its verse in the note editor.
     */
    private class NoteSpan extends ClickableSpan {
        private final NewBibleNoteModel note;

        NoteSpan(NewBibleNoteModel note) {
            this.note = note;
        }

        @Override
        public void onClick(View widget) {
            Activity activity = mFragment.getActivity();
            if (!mSelectable || activity == null || activity.isFinishing()) {
                return;
            }
            EditBibleNoteActivity.startActivity(activity, note);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Does not call super, so the flag keeps the text colour and does not take the link
            // colour.
            ds.setUnderlineText(false);
        }
    }

    /**
     * The highlight of a marked verse. Not a BackgroundColorSpan, because the reader clears those
     * (the current-verse highlight) after two seconds.
     */
    private static class MarkSpan extends CharacterStyle implements UpdateAppearance {
        private final int color;

        MarkSpan(int color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            // Paints only the background behind the characters; UpdateAppearance marks this as a
            // span that changes how text is drawn but not its layout.
            tp.bgColor = color;
        }
    }
}
