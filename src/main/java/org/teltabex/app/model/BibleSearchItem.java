/*
 * One search hit: the template, chapter and section where a match lies, plus styled text built
 * once and cached in contentBuilder. getSectionString gives a plain reference.
 * getBibleSectionString renders the section's search text with each occurrence of the term in bold
 * and the theme colour, under a superscript chapter·section prefix.
 */
package org.teltabex.app.model;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teltabex.app.utils.ThemeManager;

public class BibleSearchItem {
    private BibleTemplate template;
    private BibleChapter chapter;
    private BibleSection section;
    public SpannableStringBuilder contentBuilder;

    public BibleTemplate getTemplate() {
        return template;
    }

    public void setTemplate(BibleTemplate template) {
        this.template = template;
    }

    public BibleChapter getChapter() {
        return chapter;
    }

    public void setChapter(BibleChapter chapter) {
        this.chapter = chapter;
    }

    public BibleSection getSection() {
        return section;
    }

    public void setSection(BibleSection section) {
        this.section = section;
    }

    public String getSectionString() {
        // If any of the three is missing, the result is an empty string.
        if (template == null || chapter == null || section == null) {
            return "";
        }
        // For a chapter keyed 3 and section 16, the result ends in " 3:16".
        return template.getStitle() + " " + chapter.getShortTitle() + ":" + section.getKey();
    }

    public void configBuilder(String content) {
        //prepare text
        if (contentBuilder == null) {
            contentBuilder = getBibleSectionString(content);
        }
    }

    public SpannableStringBuilder getBibleSectionString(String content) {
        // If any of the three is missing, the result is an empty builder with no spans.
        if (template == null || chapter == null || section == null) {
            return new SpannableStringBuilder();
        }
        int searchHighlightColor = DrawableTintColor.getColor(ThemeManager.getThemeColor());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String sectionString = section.toSearchString();
        builder.append(sectionString);
        //高亮
        Pattern pattern = Pattern.compile("(" + Pattern.quote(content) + ")");
        Matcher matcher = pattern.matcher(sectionString);
        while (matcher.find()) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(searchHighlightColor), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The matches are styled before the prefix is inserted. insert shifts existing spans, so
        // offsets found on sectionString stay aligned; for example, chapter 3 and section 16 give
        // the prefix "3·16", and its spans cover positions 0 to 4.
        String sectionKey = chapter.getShortTitle() + "·" + section.getKey();
        builder.insert(0, sectionKey);
        builder.setSpan(new SuperscriptSpan(), 0, sectionKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(searchHighlightColor), 0, sectionKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
