/*
 * Span for one verse section that, while selection mode is on, toggles that section's highlight on
 * each tap. Highlighting re-applies the stored decorator spans over the section's range in a copy
 * of the view's text. It then reports the new state to the shared observable, which keeps the
 * selected list. `setRange` must be called before any highlight can appear.
 */
package org.teltabex.app.common.biblebookshow;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.teltabex.app.model.BibleSection;

public class BibleTextClickObserve extends ClickableSpan {
    private final BibleSection mBibleSection;
    private final BibleSectionObservable mBibleObservable;
    private final List<Object> mDecorators;
    /**
     * -1 marks an unset range, and `setSelected` returns early without touching the text or the
     * observable.
     */
    int mStart = -1;
    int mEnd = -1;
    private TextClickLisenter mClickLisenter;

    public BibleTextClickObserve(BibleSectionObservable bibleTextClickObservable, List<Object> decorators, BibleSection bibleSection) {
        mBibleObservable = bibleTextClickObservable;
        this.mBibleSection = bibleSection;
        this.mDecorators = decorators;
        mBibleObservable.addObserve(this);
    }

    /**
     * Told the new selected state after each tap that toggles this section.
     */
    public void setClickLisenter(TextClickLisenter lisenter) {
        mClickLisenter = lisenter;
    }

    public void setRange(int start, int end) {
        mStart = start;
        mEnd = end;
    }

    /**
     * Works on a copy of the current text and writes it back, so the view's displayed text is
     * replaced on each call. Removing the decorators may end selectable mode through the
     * observable.
     */
    public void setSelected(TextView tv, boolean selected) {
        if(mStart<0) {
            return;
        }
        android.text.SpannableString sp = new android.text.SpannableString (tv.getText());
        if (selected) {
            for (Object item : mDecorators) {
                sp.setSpan(item, mStart, mEnd, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv.setText(sp);
            mBibleObservable.addSelectedSection(mBibleSection);
        } else {
            for (Object item : mDecorators) {
                sp.removeSpan(item);
            }
            tv.setText(sp);
            mBibleObservable.removeSelectedSection(mBibleSection);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Section text is drawn grey without an underline, unlike reference links.
        ds.setColor(Color.GRAY);
        ds.setUnderlineText(false);     // 去除超链接的下划线
    }

    @Override
    public void onClick(View widget) {
        // Taps are ignored outside selection mode, and only a `TextView` widget can be toggled.
        if(!mBibleObservable.isSelectable()) {
            return;
        }
        if(widget instanceof TextView) {
            // The new state is the inverse of whether the observable currently lists this section.
            boolean selected = !mBibleObservable.isSectionSelected(mBibleSection);
            setSelected(((TextView)widget), selected);
            if (mClickLisenter != null) {
                mClickLisenter.onItemClickListener(selected);
            }
        }
    }
}
