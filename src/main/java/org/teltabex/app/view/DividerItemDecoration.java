/*
 * Reserves space below each qualifying item in getItemOffsets and paints the divider into that
 * space in onDraw. Both ask hasDivider, so the reserved gap and the drawn line always agree. The
 * line spans the list's padded width minus the margins and follows each child's translation, so it
 * moves with item animations. hiddenIndex and the margins are read on each layout and draw pass,
 * so a change shows on the next pass.
 */
package org.teltabex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a drawable (e.g. R.drawable.music_list_divider) as a line under each item of a vertical
 * list, except the last one and the item at hiddenIndex, inset by the margins.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Adapter position whose divider is left out; -1 for none.
     */
    public int hiddenIndex = -1;

    /**
     * Null turns the decoration off, because hasDivider and dividerHeight both check it.
     */
    private final Drawable divider;
    private int marginLeft;
    private int marginRight;

    public DividerItemDecoration(Context context, @DrawableRes int drawableId) {
        divider = ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * Insets the line from the list's left and right edges, in pixels.
     */
    public void setMargin(int left, int right) {
        marginLeft = left;
        marginRight = right;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Only the bottom offset is set, so the gap sits below the item, where onDraw paints the
        // line.
        outRect.set(0, 0, 0, hasDivider(parent, parent.getChildAdapterPosition(view)) ? dividerHeight() : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft() + marginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, parent.getChildAdapterPosition(child))) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts at the child's bottom margin edge, and adding translationY keeps the line
            // under a sliding item: bottom 300, margin 0 and translationY -12.4 give a top of 288.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + dividerHeight());
            divider.draw(canvas);
        }
    }

    private boolean hasDivider(RecyclerView parent, int position) {
        // NO_POSITION covers children that are being removed and have no adapter position.
        if (divider == null || position == RecyclerView.NO_POSITION || position == hiddenIndex) {
            return false;
        }
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With 10 items, positions 0 to 8 get a line and position 9, the last, does not; with no
        // adapter, every valid position gets one.
        return adapter == null || position < adapter.getItemCount() - 1;
    }

    private int dividerHeight() {
        // Drawables with no intrinsic height report -1 and still get a 1-pixel line.
        return divider == null ? 0 : Math.max(1, divider.getIntrinsicHeight());
    }
}
