/*
 * Shows a grid of colour cells from a copied list of ARGB values, and marks at most one of them,
 * by index, as selected. The selection is set either by colour or by position, and each change
 * redraws the grid. The selected cell gets image padding, so the card's theme colour shows around
 * its colour as a ring.
 */
package org.teltabex.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.utils.ThemeManager;

/**
 * 阅读背景色的格子（R.array.bible_bg）：每格一个颜色，选中的一格外面有一圈主题色。
 */
public class ReadThemeAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    /**
     * Copied from the caller's list, so later changes there do not reach the grid; a null list
     * gives an empty grid.
     */
    private final List<Integer> mColors = new ArrayList<>();
    /**
     * Stored in pixels; for example, 3 dp at a density of 2 gives 6.
     */
    private final int mRingWidth;
    /**
     * -1 means that no cell is selected.
     */
    private int mSelected = -1;

    /**
     * @param colors      the background colours (ARGB values)
     * @param ringWidthDp width in dp of the ring around the selected colour
     */
    public ReadThemeAdapter(Context context, List<Integer> colors, int ringWidthDp) {
        mInflater = LayoutInflater.from(context);
        if (colors != null) {
            mColors.addAll(colors);
        }
        mRingWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Math.max(1, ringWidthDp),
                context.getResources().getDisplayMetrics());
    }

    /**
     * Selects the cell of this colour; a colour that is not offered (0: none chosen yet) selects
     * nothing.
     */
    public void selectColor(int color) {
        // indexOf gives the first matching cell, or -1 when the colour is not in the list.
        mSelected = mColors.indexOf(color);
        notifyDataSetChanged();
    }

    public void select(int position) {
        // Any position outside the list clears the selection.
        mSelected = position >= 0 && position < mColors.size() ? position : -1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mColors.size();
    }

    @Override
    public Integer getItem(int position) {
        return mColors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_read_theme, parent, false);
        }
        // The root view of item_read_theme has to be a CardView for this cast.
        CardView card = (CardView) convertView;
        ImageView themeBg = convertView.findViewById(R.id.ivThemeBg);
        themeBg.setImageDrawable(new ColorDrawable(getItem(position)));
        boolean selected = position == mSelected;
        // The card shows through the image's padding as the ring.
        int padding = selected ? mRingWidth : 0;
        // Unselected cells reset their padding and card colour, since a recycled cell may have
        // been the selected one.
        themeBg.setPadding(padding, padding, padding, padding);
        card.setCardBackgroundColor(selected ? DrawableTintColor.getColor(ThemeManager.getThemeColor()) : Color.TRANSPARENT);
        return convertView;
    }
}
