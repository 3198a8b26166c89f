/*
 * Turns a long press on a chapter text view into a verse selection. The touch listener records
 * where the finger is. The long-click listener asks the reader fragment for the verse range at
 * that offset, falling back to the trimmed line. It paints the range with one shared background
 * span and shows two drag handles and an action menu in popups. The isHide flag is the shared
 * state that every show path checks, and a selection is only fully dropped when hideSelectView and
 * resetSelectionInfo both run. Handle drags rewrite mSelectionInfo and move both handles. A scroll
 * hides the popups and a delayed runnable brings them back. Menu buttons clear the selection and
 * then hand its text and offsets to the fragment.
 */
package org.teltabex.app.common.biblebookshow.textoperation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import kotlin.ranges.IntRange;

import org.teltabex.app.R;
import org.teltabex.app.module.bible.widget.BibleChapterNewFragment;

/**
 * 经文选择：长按选中一节（或一行），两端有可拖动的把手，上方弹出菜单（复制、标记、笔记、分享、纠错）。
 * A long press selects the verse under the finger, two handles adjust the selection and a menu
 * above it sends the chosen action to the reader fragment. A tap without a selection is passed on
 * as the blank action; a tap with one clears it.
 */
public class SelectableTextHelper {

    /**
     * Default handle diameter; the constructor turns it into pixels, and each handle draws a
     * circle of half that size.
     */
    private static final int DEFAULT_HANDLE_SIZE_DP = 24;
    // 滚动停止后重新显示选择把手与菜单的延迟
    private static final int SHOW_DELAY = 100;

    private final TextView mTextView;
    private final Context mContext;
    /**
     * Used only to build mSelectionSpan.
     */
    private final int mSelectedColor;
    private final int mCursorHandleColor;
    /**
     * Handle diameter in pixels; OperateWindow also uses it as the gap it leaves for the end
     * handle when the menu goes below the selection.
     */
    private final int mCursorHandleSize;

    /**
     * Holds the half-open range [mStart, mEnd) and its text; resetSelectionInfo sets them to 0, 0
     * and null, and onMenuAction treats null text as "nothing selected".
     */
    private final SelectionInfo mSelectionInfo = new SelectionInfo();
    /**
     * A single span instance is reused, so removeSpan takes off exactly the selection colour,
     * setSpan only moves it, and clearOtherHighlights can tell it apart from other backgrounds.
     */
    private final BackgroundColorSpan mSelectionSpan;
    /**
     * May be null: every call is guarded, a long press then selects a line instead of a verse, and
     * menu actions and taps go nowhere.
     */
    private BibleChapterNewFragment mSelectListener;
    /**
     * The handles and the menu are created on first show and then reused.
     */
    private CursorHandle mStartHandle;
    private CursorHandle mEndHandle;
    private OperateWindow mOperateWindow;

    /**
     * Position of the last touch in the text view's own coordinates; click and long-click
     * callbacks carry no position, so they read it from here.
     */
    private int mTouchX;
    private int mTouchY;
    // 当前没有选中文字
    private boolean isHide = true;
    /**
     * True while the popups are hidden by a scroll but the selection is still alive; it stops
     * hidePopups from running again on every scroll event.
     */
    private boolean isHideWhenScroll = false;

    private final Runnable mShowSelectViewRunnable = new Runnable() {
        @Override
        public void run() {
            // The selection may have been cleared between posting and running, and then nothing is
            // shown.
            if (isHide) {
                return;
            }
            isHideWhenScroll = false;
            showCursorHandles();
            showOperateWindow();
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // The popups sit at window positions, so they are hidden while the text moves and put
            // back once it has stopped.
            if (!isHide && !isHideWhenScroll) {
                isHideWhenScroll = true;
                hidePopups();
            }
            // Removing before posting restarts the delay, so a steady scroll keeps pushing the
            // reshow back.
            mTextView.removeCallbacks(mShowSelectViewRunnable);
            if (!isHide) {
                mTextView.postDelayed(mShowSelectViewRunnable, SHOW_DELAY);
            }
        }
    };

    /**
     * Defaults: handle colour 0xFF0D7AFF, a 24 dp handle, and the selection colour from
     * R.color.colorTextSelected.
     */
    public static class Builder {
        private final TextView mTextView;
        private int mCursorHandleColor = 0xFF0D7AFF;
        private int mSelectedColor;
        private float mCursorHandleSizeInDp = DEFAULT_HANDLE_SIZE_DP;

        public Builder(TextView textView) {
            mTextView = textView;
            // Resolved here because colour resources need a context, and the text view supplies
            // it.
            mSelectedColor = ContextCompat.getColor(textView.getContext(), R.color.colorTextSelected);
        }

        /**
         * @param color a colour value, e.g. Color.parseColor("#0d7aff")
         */
        public Builder setCursorHandleColor(@ColorInt int color) {
            mCursorHandleColor = color;
            return this;
        }

        public Builder setCursorHandleSizeInDp(float size) {
            mCursorHandleSizeInDp = size;
            return this;
        }

        /**
         * @param colorRes a colour resource, e.g. R.color.colorTextSelected
         */
        public Builder setSelectedColor(@ColorRes int colorRes) {
            mSelectedColor = ContextCompat.getColor(mTextView.getContext(), colorRes);
            return this;
        }

        public SelectableTextHelper build() {
            return new SelectableTextHelper(this);
        }
    }

    private SelectableTextHelper(Builder builder) {
        mTextView = builder.mTextView;
        mContext = mTextView.getContext();
        mSelectedColor = builder.mSelectedColor;
        mCursorHandleColor = builder.mCursorHandleColor;
        // For example, 24 dp at density 3 gives 72 px, so each handle has a radius of 36 px.
        mCursorHandleSize = dp2px(builder.mCursorHandleSizeInDp);
        mSelectionSpan = new BackgroundColorSpan(mSelectedColor);
        // Replaces any touch, click and long-click listeners the text view already had, because a
        // view keeps only one of each.
        init();
    }

    /**
     * The reader fragment that turns offsets into verses and receives the menu actions.
     */
    public void setSelectListener(BibleChapterNewFragment listener) {
        mSelectListener = listener;
    }

    private void init() {
        // Only remembers where the finger is; the event goes on to the text view.
        mTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mTouchX = (int) event.getX();
                mTouchY = (int) event.getY();
                // Returning false lets the text view still detect clicks and long clicks from the
                // same events.
                return false;
            }
        });
        mTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSelectView(mTouchX, mTouchY);
                // Consuming the long press means no click follows when the finger lifts, so the
                // new selection is not cleared at once by onTap.
                return true;
            }
        });
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTap();
            }
        });
        mTextView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The tree observer belongs to the window, so the listener is registered on each
                // attach and removed on detach to stop callbacks for a view that is gone.
                v.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
                v.removeCallbacks(mShowSelectViewRunnable);
                // Popups must not outlive the window they belong to.
                hideSelectView();
                resetSelectionInfo();
            }
        });
    }

    /**
     * Three cases: an active selection is cleared and the reader is told; a tap on a ClickableSpan
     * is left to that span; any other tap is reported as the blank action.
     */
    private void onTap() {
        if (!isHide) {
            hideSelectView();
            resetSelectionInfo();
            if (mSelectListener != null) {
                mSelectListener.onTextSelectedChanged(false);
            }
            return;
        }
        // A tap on an annotation marker or a note flag belongs to that span.
        CharSequence text = mTextView.getText();
        if (text instanceof Spanned) {
            // Uses the position saved by the touch listener, since onClick has none of its own.
            int offset = getOffsetAt(mTouchX, mTouchY);
            // getSpans with an equal start and end returns the spans that cover that offset.
            if (((Spanned) text).getSpans(offset, offset, ClickableSpan.class).length > 0) {
                return;
            }
        }
        if (mSelectListener != null) {
            // The blank action carries empty text and zero offsets.
            mSelectListener.textViewMenuAction("", 0, 0, OnTextViewMenuActionBlock.MenuActionType.blank);
        }
    }

    /**
     * Selects the verse at the given point in the text view, or its line when it is not a verse,
     * and shows the handles and the menu.
     */
    private void showSelectView(int x, int y) {
        // Any earlier selection is dropped first, so a second long press replaces the first one
        // instead of adding to it.
        hideSelectView();
        resetSelectionInfo();
        Layout layout = mTextView.getLayout();
        // There is no layout before the first layout pass, and an empty text has nothing to
        // select.
        if (layout == null || mTextView.getText().length() == 0) {
            return;
        }
        int offset = getOffsetAt(x, y);
        int start;
        int end;
        // getContentRange gives an inclusive range, and the +1 makes the end exclusive: for
        // example 10..24 becomes start 10, end 25.
        IntRange range = mSelectListener != null ? mSelectListener.getContentRange(offset) : null;
        if (range != null) {
            start = range.getFirst();
            end = range.getLast() + 1;
        } else {
            // Fallback: the whole line, with whitespace trimmed from both ends. For example, the
            // line "  abc \n" at offsets 0..7 ends up as 2..5, which is "abc".
            int line = layout.getLineForOffset(offset);
            start = layout.getLineStart(line);
            end = layout.getLineEnd(line);
            CharSequence text = mTextView.getText();
            while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
                end--;
            }
            while (start < end && Character.isWhitespace(text.charAt(start))) {
                start++;
            }
        }
        // A blank line leaves nothing to select; isHide is still true, so nothing is shown.
        if (end <= start) {
            return;
        }
        // This must come before the show calls, which return early while isHide is true.
        isHide = false;
        // Sets the span and mSelectionInfo, which the handles and the menu then read their
        // positions from.
        selectText(start, end);
        // The reader keeps its text (and this selection) from being reset by its delayed
        // clearing of the current-verse highlight.
        BibleChapterNewFragment.isDidSelectedForText = true;
        if (mSelectListener != null && mSelectListener.searchFindIsRow(start, end)) {
            // The selection now marks the verse a search opened, so its highlight goes at once.
            clearOtherHighlights();
        }
        // The handles come before the menu, but the menu reads only mSelectionInfo, so the order
        // is not needed for placing it.
        showCursorHandles();
        showOperateWindow();
        if (mSelectListener != null) {
            mSelectListener.onTextSelectedChanged(true);
        }
    }

    /**
     * Hides the handles and the menu and removes the selection colour.
     */
    public void hideSelectView() {
        // Setting isHide makes any pending reshow runnable and later show calls do nothing.
        // mSelectionInfo is left as it is, which is why callers pair this with resetSelectionInfo.
        isHide = true;
        isHideWhenScroll = false;
        hidePopups();
        // This may turn plain text into a spannable copy, and returns null for empty text.
        Spannable spannable = getSpannable();
        if (spannable != null) {
            spannable.removeSpan(mSelectionSpan);
        }
    }

    /**
     * Clears only the stored range and text; the span and the popups are hideSelectView's job.
     */
    public void resetSelectionInfo() {
        mSelectionInfo.mSelectionContent = null;
        mSelectionInfo.mStart = 0;
        mSelectionInfo.mEnd = 0;
    }

    /**
     * Leaves isHide alone, so the scroll listener can hide the popups without ending the
     * selection.
     */
    private void hidePopups() {
        if (mStartHandle != null) {
            mStartHandle.dismiss();
        }
        if (mEndHandle != null) {
            mEndHandle.dismiss();
        }
        if (mOperateWindow != null) {
            mOperateWindow.dismiss();
        }
    }

    /**
     * A selection span needs Spannable text, so plain text is set again as a SPANNABLE buffer;
     * empty or null text gives null and no span is ever set.
     */
    private Spannable getSpannable() {
        CharSequence text = mTextView.getText();
        if (text instanceof Spannable) {
            return (Spannable) text;
        }
        if (text == null || text.length() == 0) {
            return null;
        }
        // This replaces the text view's text object; later getText calls return the spannable one.
        mTextView.setText(text, TextView.BufferType.SPANNABLE);
        return (Spannable) mTextView.getText();
    }

    private void selectText(int start, int end) {
        Spannable spannable = getSpannable();
        if (spannable == null) {
            return;
        }
        int length = spannable.length();
        // Offsets are clamped into the text. For example, with length 100, start 120 and end 130
        // become 100 and 100, an empty selection, and a start of -5 becomes 0.
        start = Math.max(0, Math.min(start, length));
        // The end never falls below the start, so subSequence cannot fail.
        end = Math.max(start, Math.min(end, length));
        mSelectionInfo.mStart = start;
        mSelectionInfo.mEnd = end;
        mSelectionInfo.mSelectionContent = spannable.subSequence(start, end).toString();
        // setSpan on a span that is already attached only updates its range, so dragging never
        // stacks up several selection colours.
        spannable.setSpan(mSelectionSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Removes every BackgroundColorSpan in the text except the selection, whatever set it.
     */
    private void clearOtherHighlights() {
        Spannable spannable = getSpannable();
        if (spannable == null) {
            return;
        }
        for (BackgroundColorSpan span : spannable.getSpans(0, spannable.length(), BackgroundColorSpan.class)) {
            if (span != mSelectionSpan) {
                spannable.removeSpan(span);
            }
        }
    }

    /**
     * Turns a point in the view into a layout offset by removing the padding and adding the
     * scroll. It returns 0 before the first layout.
     */
    private int getOffsetAt(int x, int y) {
        Layout layout = mTextView.getLayout();
        if (layout == null) {
            return 0;
        }
        int line = layout.getLineForVertical(y - mTextView.getTotalPaddingTop() + mTextView.getScrollY());
        return layout.getOffsetForHorizontal(line, x - mTextView.getTotalPaddingLeft() + mTextView.getScrollX());
    }

    private void showCursorHandles() {
        if (isHide) {
            return;
        }
        if (mStartHandle == null) {
            mStartHandle = new CursorHandle(true);
        }
        if (mEndHandle == null) {
            mEndHandle = new CursorHandle(false);
        }
        // moveToOffset shows the popup or moves it, or hides it when its line is off screen.
        mStartHandle.moveToOffset(mSelectionInfo.mStart);
        mEndHandle.moveToOffset(mSelectionInfo.mEnd);
    }

    private void showOperateWindow() {
        if (isHide) {
            return;
        }
        if (mOperateWindow == null) {
            mOperateWindow = new OperateWindow();
        }
        mOperateWindow.show();
    }

    /**
     * The selection is read before hideSelectView and resetSelectionInfo wipe it. Null text means
     * nothing was selected, and then the reader is not called.
     */
    private void onMenuAction(OnTextViewMenuActionBlock.MenuActionType type) {
        String text = mSelectionInfo.mSelectionContent;
        int start = mSelectionInfo.mStart;
        int end = mSelectionInfo.mEnd;
        hideSelectView();
        resetSelectionInfo();
        if (mSelectListener != null && text != null) {
            // The reader takes the end first and acts on the verse at the start, the first one
            // selected.
            mSelectListener.textViewMenuAction(text, end, start, type);
        }
    }

    /**
     * The part of the text view that is on screen, in window coordinates.
     */
    private Rect visibleRect() {
        // getGlobalVisibleRect returns false when no part of the view is on screen. The empty rect
        // then makes moveToOffset hide a handle unless its y is exactly 0.
        Rect rect = new Rect();
        if (!mTextView.getGlobalVisibleRect(rect)) {
            rect.setEmpty();
        }
        return rect;
    }

    /**
     * Truncates rather than rounds: for example, 10 dp at density 2.625 is 26.25, which gives 26.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    /**
     * A selection handle: a dot with one square corner that points at the selection's end on the
     * line above. It lives in its own popup so it can be dragged over the text.
     */
    private class CursorHandle extends View {
        private final PopupWindow mPopupWindow;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final boolean mIsLeft;
        /**
         * At least 1, so a handle size under 2 px still gives a drawable circle.
         */
        private final int mRadius;
        // 把手四周留出的触摸余量
        private final int mPadding;
        private final int[] mLocation = new int[2];
        // 手指按下时相对把手尖端的位置
        private int mDownX;
        private int mDownY;

        CursorHandle(boolean isLeft) {
            super(SelectableTextHelper.this.mContext);
            mIsLeft = isLeft;
            mRadius = Math.max(1, mCursorHandleSize / 2);
            mPadding = mRadius / 2;
            mPaint.setColor(mCursorHandleColor);
            mPopupWindow = new PopupWindow(this);
            mPopupWindow.setClippingEnabled(false);
            mPopupWindow.setWidth(mRadius * 2 + mPadding * 2);
            mPopupWindow.setHeight(mRadius * 2 + mPadding);
        }

        /**
         * Horizontal distance from the popup's left edge to the handle's tip.
         */
        private int tipX() {
            // The tip is the square corner drawn in onDraw: for the left handle it is the circle's
            // right edge, for the right handle its left edge. With radius 36 and padding 18 that
            // is 90 and 18.
            return mIsLeft ? mPadding + mRadius * 2 : mPadding;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = mPadding + mRadius;
            canvas.drawCircle(cx, mRadius, mRadius, mPaint);
            if (mIsLeft) {
                canvas.drawRect(cx, 0, cx + mRadius, mRadius, mPaint);
            } else {
                canvas.drawRect(cx - mRadius, 0, cx, mRadius, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // mDownX is the finger's distance from the tip; mDownY is measured from the
                    // popup's top, which sits on the line bottom.
                    mDownX = (int) event.getX() - tipX();
                    mDownY = (int) event.getY();
                    // The menu is hidden while dragging and comes back on ACTION_UP or
                    // ACTION_CANCEL.
                    if (mOperateWindow != null) {
                        mOperateWindow.dismiss();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Raw screen coordinates are used because the popup itself moves during the
                    // drag, so its local coordinates would shift under the finger.
                    dragTo((int) event.getRawX() - mDownX, (int) event.getRawY() - mDownY);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    showOperateWindow();
                    break;
                default:
                    break;
            }
            // Every event is consumed so the text view underneath does not react to the drag.
            return true;
        }

        /**
         * Moves this end of the selection to the text under the given screen point (the tip).
         * Each end stays at least one character away from the other.
         */
        private void dragTo(int screenX, int screenY) {
            Layout layout = mTextView.getLayout();
            if (layout == null || isHide) {
                return;
            }
            mTextView.getLocationOnScreen(mLocation);
            // Screen coordinates are turned into layout coordinates using the view's screen
            // position, its padding and its scroll.
            int x = screenX - mLocation[0] - mTextView.getTotalPaddingLeft() + mTextView.getScrollX();
            // The tip sits on the line's bottom, so half a line up is the line being pointed at.
            int y = screenY - mLocation[1] - mTextView.getTotalPaddingTop() + mTextView.getScrollY()
                    - mTextView.getLineHeight() / 2;
            // Math.max keeps a drag above the text on the first line.
            int line = layout.getLineForVertical(Math.max(0, y));
            int offset = layout.getOffsetForHorizontal(line, x);
            int start = mSelectionInfo.mStart;
            int end = mSelectionInfo.mEnd;
            if (mIsLeft) {
                // For example, with start 10 and end 25, dragging the left handle to offset 40
                // gives start 24, a one-character selection; the right handle uses start + 1 in
                // the same way.
                start = Math.min(offset, end - 1);
            } else {
                end = Math.max(offset, start + 1);
            }
            // An unchanged range skips the span update and the popup moves.
            if (start == mSelectionInfo.mStart && end == mSelectionInfo.mEnd) {
                return;
            }
            // selectText clamps the offsets and reads the selected text again.
            selectText(start, end);
            // Both handles are placed from the stored offsets, which selectText may have clamped.
            mStartHandle.moveToOffset(mSelectionInfo.mStart);
            mEndHandle.moveToOffset(mSelectionInfo.mEnd);
        }

        /**
         * Puts the tip under the given text offset; a handle whose place is scrolled out of view is
         * hidden.
         */
        void moveToOffset(int offset) {
            Layout layout = mTextView.getLayout();
            // Before the view is attached there is no window token to show a popup against, so
            // nothing is placed.
            if (layout == null || mTextView.getWindowToken() == null) {
                return;
            }
            int line;
            float x;
            if (mIsLeft) {
                line = layout.getLineForOffset(offset);
                x = layout.getPrimaryHorizontal(offset);
            } else {
                // An end at a line's end belongs to that line, not to the start of the next.
                line = layout.getLineForOffset(Math.max(0, offset - 1));
                x = layout.getLineForOffset(offset) == line ? layout.getPrimaryHorizontal(offset) : layout.getLineRight(line);
            }
            mTextView.getLocationInWindow(mLocation);
            // Subtracting tipX puts the tip, not the popup's left edge, at the text position.
            int px = (int) x + mLocation[0] + mTextView.getTotalPaddingLeft() - mTextView.getScrollX() - tipX();
            // The handle hangs from the bottom of the line that holds the offset.
            int py = layout.getLineBottom(line) + mLocation[1] + mTextView.getTotalPaddingTop() - mTextView.getScrollY();
            Rect visible = visibleRect();
            // A handle whose line bottom falls outside the visible part of the view is hidden; a
            // later scroll reshow can bring it back.
            if (py < visible.top || py > visible.bottom) {
                dismiss();
                return;
            }
            if (mPopupWindow.isShowing()) {
                // Passing -1 for width and height keeps the popup's current size.
                mPopupWindow.update(px, py, -1, -1);
            } else {
                mPopupWindow.showAtLocation(mTextView, Gravity.NO_GRAVITY, px, py);
            }
        }

        void dismiss() {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }

    /**
     * The action menu (bible_menu_item_action_layout) shown above the selection, or below it when
     * there is no room above.
     */
    private class OperateWindow {
        private final PopupWindow mWindow;
        private final View mContentView;
        private final TextView mMarkText;
        private final TextView mNoteText;
        private final int[] mLocation = new int[2];

        OperateWindow() {
            // Inflated with no parent, so the root's layout params are not applied; show measures
            // the view itself.
            mContentView = LayoutInflater.from(mContext).inflate(R.layout.bible_menu_item_action_layout, null);
            GradientDrawable background = new GradientDrawable();
            background.setColor(ContextCompat.getColor(mContext, R.color.back_mainBackColor));
            background.setCornerRadius(dp2px(8));
            background.setStroke(1, ContextCompat.getColor(mContext, R.color.common_gray_bg));
            mContentView.setBackground(background);
            mMarkText = mContentView.findViewById(R.id.mark_text);
            mNoteText = mContentView.findViewById(R.id.bible_note_text);
            // Every button goes through onMenuAction, which clears the selection before the reader
            // is told.
            mContentView.findViewById(R.id.copy).setOnClickListener(v -> onMenuAction(OnTextViewMenuActionBlock.MenuActionType.copy));
            mContentView.findViewById(R.id.mark).setOnClickListener(v -> onMenuAction(OnTextViewMenuActionBlock.MenuActionType.mark));
            mContentView.findViewById(R.id.write_note).setOnClickListener(v -> onMenuAction(OnTextViewMenuActionBlock.MenuActionType.note));
            mContentView.findViewById(R.id.share).setOnClickListener(v -> onMenuAction(OnTextViewMenuActionBlock.MenuActionType.share));
            mContentView.findViewById(R.id.feedback).setOnClickListener(v -> onMenuAction(OnTextViewMenuActionBlock.MenuActionType.finderror));
            mWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            mWindow.setClippingEnabled(false);
            mWindow.setElevation(dp2px(4));
        }

        void show() {
            Layout layout = mTextView.getLayout();
            // Same guard as the handles: no layout or no window token means the menu is not shown.
            if (layout == null || mTextView.getWindowToken() == null) {
                return;
            }
            int start = mSelectionInfo.mStart;
            int end = mSelectionInfo.mEnd;
            // Labels say what the action will do for the selected verse.
            if (mSelectListener != null) {
                mMarkText.setText(mSelectListener.currentSectionHaveMark(start, end, 2) ? "取消标记" : "标记");
                mNoteText.setText(mSelectListener.currentSectionHaveMark(start, end, 1) ? "查看笔记" : "笔记");
            }
            int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            // Measured with the screen width as the limit and no height limit, so the content's
            // real size is known before it is placed.
            mContentView.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int width = mContentView.getMeasuredWidth();
            int height = mContentView.getMeasuredHeight();
            int margin = dp2px(8);

            mTextView.getLocationInWindow(mLocation);
            // top and left are where the layout starts in window coordinates, with padding and
            // scroll taken into account.
            int top = mLocation[1] + mTextView.getTotalPaddingTop() - mTextView.getScrollY();
            int left = mLocation[0] + mTextView.getTotalPaddingLeft() - mTextView.getScrollX();
            int startLine = layout.getLineForOffset(start);
            // end - 1 keeps an end at the start of a line on the line before it; Math.max guards
            // an empty selection.
            int endLine = layout.getLineForOffset(Math.max(start, end - 1));
            Rect visible = visibleRect();
            // Centred horizontally on the first selected character.
            int x = left + (int) layout.getPrimaryHorizontal(start) - width / 2;
            // Default place: above the first selected line, one margin away.
            int y = top + layout.getLineTop(startLine) - height - margin;
            if (y < visible.top) {
                // Below the end handle, or in the middle of the screen for a long selection.
                y = top + layout.getLineBottom(endLine) + mCursorHandleSize + margin;
                if (y + height > visible.bottom) {
                    // Used when neither above nor below has room.
                    y = visible.top + (visible.height() - height) / 2;
                }
            }
            // Clamped to the screen with a margin. For example, with screen 1080, width 600 and
            // margin 22, x stays within 22..458; a menu wider than the screen minus two margins
            // ends up at the margin.
            x = Math.max(margin, Math.min(x, screenWidth - width - margin));
            if (mWindow.isShowing()) {
                // The size is passed again because the labels may have changed the measured width.
                mWindow.update(x, y, width, height);
            } else {
                mWindow.setWidth(width);
                mWindow.setHeight(height);
                mWindow.showAtLocation(mTextView, Gravity.NO_GRAVITY, x, y);
            }
        }

        void dismiss() {
            if (mWindow.isShowing()) {
                mWindow.dismiss();
            }
        }
    }
}
