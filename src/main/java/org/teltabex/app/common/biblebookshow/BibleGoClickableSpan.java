/*
 * Splits text into plain pieces and tappable scripture references, attaching to each reference a
 * span that opens the reading screen at its chapter. `parse` strips markup tags, picks one of two
 * book-abbreviation patterns by the current Bible version, and returns the pieces in their
 * original order. `parseListInteger` instead reports where `[jck]...[jcj]` marked regions fall
 * once those tags are removed.
 */
package org.teltabex.app.common.biblebookshow;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teltabex.app.activity.BibleReadActivity;
import org.teltabex.app.model.BibleReadingInfo;
import org.teltabex.app.provider.BibleManager;

public class BibleGoClickableSpan extends ClickableSpan {

    private static final String allTemplate = "创|出|肋|户|申|苏|民|卢|撒上|撒下|列上|列下|编上|编下|厄上|厄下|多|友|艾|加上|加下|约|咏|箴|训|歌|智|德|依|耶|哀|巴|则|达|欧|岳|亚|北|纳|米|鸿|哈|索|盖|匝|拉|玛|谷|路|若|宗|罗|格前|格后|迦|弗|斐|哥|得前|得后|弟前|弟后|铎|费|希|雅|伯前|伯后|若一|若二|若三|犹|默";
    private static final String ccbAllTemplate = "Gen|Ex|Lev|Num|Dt|Jos|Jdg|Ru|1 S|2 S|1 K|2 K|1 Chr|2 Chr|Ezra|Ne|Tb|Jdt|Es|1 Mac|2 Mac|Job|Ps|Pro|Ecl|Song|Wis|Sir|Is|Jer|Lm|Bar|Ezk|Dn|Hos|Jl|Am|Ob|Jon|Mic|Nh|Hb|Zep|Hg|Zec|Mal|Mt|Mk|Lk|Jn|Acts|Rom|1 Cor|2 Cor|Gal|Eph|Phil|Col|1 Thes|2 Thes|1 Tim|2 Tim|Tit|Phlm|Heb|Jas|1 P|2 P|1 Jn|2 Jn|3 Jn|Jd|Rev";
    /**
     * Matches a book abbreviation, then one to three chapter digits, an optional ASCII or
     * full-width colon, and up to three verse digits, as in 创1:3 or 若一2：5.
     */
    private static final Pattern pattern = Pattern.compile("(" + allTemplate + ")\\d{1,3}[:：]?\\d{0,3}");
    /**
     * Same shape as the other pattern, but allows whitespace after the abbreviation, so "1 Cor
     * 13:4" matches as one reference.
     */
    private static final Pattern ccb_pattern = Pattern.compile("(" + ccbAllTemplate + ")\\s*\\d{1,3}[:：]?\\d{0,3}");
    private static final Pattern jcPattern = Pattern.compile("\\[jck\\].*?\\[jcj\\]");

    /**
     * Pairs a text piece with its span; the span is null for plain text between references.
     */
    public static class SpannableString {
        private final String content;
        private BibleGoClickableSpan clickableSpan;
        public SpannableString(String content, BibleGoClickableSpan clickableSpan) {
            this.content = content;
            this.clickableSpan = clickableSpan;
        }
        public SpannableString(String content) {
            this(content, null);
        }
        public String getContent() {
            return content;
        }
        public BibleGoClickableSpan getClickableSpan() {
            return clickableSpan;
        }
    }

    /**
     * For n matches the list holds 2n+1 pieces, and plain pieces may be empty strings. For
     * example, "见创1:3。" yields "见", then "创1:3" with a span, then "。".
     */
    static public List<SpannableString> parse(Activity activity, String text) {
        // Tags are removed before matching, so a reference split by a tag still matches, and every
        // piece is cut from the stripped text.
        String rText = text.replace("[br]", "\n").replace("[jck]", "").replace("[jcj]", "");
        List<SpannableString> spannableStringList = new ArrayList<>();
        int nextStart = 0;
        final Matcher matcher;
        if (BibleManager.BibleVersion.currentVersion() == BibleManager.BibleVersion.ccb) {
            matcher = ccb_pattern.matcher(rText);
        } else {
            matcher = pattern.matcher(rText);
        }
        while(matcher.find()){
            spannableStringList.add(new SpannableString(rText.substring(nextStart,matcher.start())));
            spannableStringList.add(
                    new SpannableString(matcher.group(), new BibleGoClickableSpan(activity, BibleReadingInfo.parse(matcher.group())))
            );
            nextStart = matcher.end();
        }
        spannableStringList.add(new SpannableString(rText.substring(nextStart)));
        return spannableStringList;
    }


    /**
     * Returns `[start, end)` pairs indexed into the text after `[br]` becomes a newline and the
     * tags are removed. For example, "ab[jck]cd[jcj]e[jck]f[jcj]" gives [2,4] and [5,6], which
     * select "cd" and "f" in "abcdef".
     */
    static public List<List<Integer>> parseListInteger(String text) {
        String rText = text.replace("[br]", "\n");
        String strippedText = rText.replace("[jck]", "").replace("[jcj]", "");
        SpannableStringBuilder spannableString = new SpannableStringBuilder(strippedText);
        int start = 0;
        int end = 0;
        final Matcher matcher = jcPattern.matcher(rText);
        List<List<Integer>> returnList = new ArrayList<>();
        int index = 0;
        // each [jck]...[jcj] pair removes 10 characters from the stripped text
        while(matcher.find()) {
            List<Integer> startEndPair = new ArrayList<>();
            // The start shifts only by the pairs before this one, since this match's own opening
            // tag ends at the start.
            start = matcher.start() - index * 10;
            end = matcher.end();
            index = index + 1;
            // `index` is incremented first, so the end also drops this match's own ten tag
            // characters.
            end = end - index * 10;
            startEndPair.add(start);
            startEndPair.add(end);
            returnList.add(startEndPair);
        }
        return returnList;
    }


    private final BibleReadingInfo readingInfo;
    private final Activity activity;
    public BibleGoClickableSpan(Activity activity, BibleReadingInfo readingInfo) {
        this.readingInfo = readingInfo;
        this.activity = activity;
    }

    /**
     * Does nothing when no reading info was parsed from the reference.
     */
    @Override
    public void onClick(View widget) {
        if(readingInfo != null) {
            BibleReadActivity.startRead(activity, readingInfo, readingInfo.getChapter());
        }
    }

    /**
     * `super` is not called, so the paint keeps its current colour instead of the link colour, and
     * only the underline is added.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(true);
    }
}
