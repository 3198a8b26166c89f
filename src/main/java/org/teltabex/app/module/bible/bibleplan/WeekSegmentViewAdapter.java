/*
 * Feeds a list of day or week labels into a BaseQuickAdapter and draws each cell at one seventh of
 * the screen width. Two pieces of state shape every bind: selectedIndex, which updateAdapter moves
 * and then rebinds the whole strip, and aFinishedList, which is read by contains on each bind.
 * Because of this, a change to aFinishedList shows only after the next updateAdapter or another
 * full refresh. convert resets the text style and the icon on every cell, since holders are
 * recycled.
 */
package org.teltabex.app.module.bible.bibleplan;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;

/**
 * The horizontal day (or week) strip of a plan's detail page. Each cell shows a 1-based label; the
 * cell at a zero-based index in aFinishedList gets the finished mark, and the selected cell is
 * highlighted. About seven cells fit across the screen.
 */
public class WeekSegmentViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Divisor of the screen width in convert. For example, a 1080 px wide screen gives 1080 / 7 =
     * 154 px per cell, because integer division drops the remainder.
     */
    private static final int CELLS_PER_SCREEN = 7;

    /**
     * Zero-based indexes of the finished items; the detail adapter shares the record's own list.
     */
    public List<Integer> aFinishedList;

    /**
     * Starts at 0, so the first cell is highlighted before any call to updateAdapter.
     */
    private int selectedIndex = 0;

    public WeekSegmentViewAdapter(@Nullable List<String> data) {
        super(R.layout.week_item_title_state_layout, data);
    }

    /**
     * Moves the highlight to a zero-based index and redraws the strip.
     */
    public void updateAdapter(int index) {
        // No range check: an index outside the list matches no position, so no cell is
        // highlighted.
        selectedIndex = index;
        // Every cell is rebound because both the old and the new highlighted cell must change.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The strip has no header, so the holder position is the item index.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();

        View cell = helper.getView(R.id.cell);
        ViewGroup.LayoutParams lp = cell.getLayoutParams();
        int cellWidth = mContext.getResources().getDisplayMetrics().widthPixels / CELLS_PER_SCREEN;
        // Writes the width only when it differs, so a recycled cell that already has the right
        // width does not request a new layout. A cell with no layout params keeps its own width.
        if (lp != null && lp.width != cellWidth) {
            lp.width = cellWidth;
            cell.setLayoutParams(lp);
        }

        TextView title = helper.getView(R.id.title);
        title.setText(item);
        boolean isSelected = position == selectedIndex;
        // The cell's selected state follows the highlight, so any state-dependent drawable in the
        // cell changes along with the text style below.
        cell.setSelected(isSelected);
        // Every style property is set in both branches because cells are recycled.
        if (isSelected) {
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            title.setTextColor(DrawableTintColor.getColor(R.color.mainTitleBar));
        } else {
            title.setTypeface(Typeface.DEFAULT);
            title.setTextColor(DrawableTintColor.getColor(R.color.title_color));
        }

        ImageView icon = helper.getView(R.id.icon);
        // The int is autoboxed, so contains compares Integer values. For example, a list of [0, 2]
        // marks the cells labelled 1 and 3. A null list marks nothing.
        boolean isFinished = aFinishedList != null && aFinishedList.contains(position);
        if (isFinished) {
            icon.setVisibility(View.VISIBLE);
            // The check drawable is tinted mainTitleBar again on every bind of a finished cell.
            icon.setImageDrawable(DrawableTintColor.drawColor(R.drawable.ic_check, R.color.mainTitleBar));
        } else {
            // INVISIBLE keeps every cell the same width whether or not it is finished.
            icon.setVisibility(View.INVISIBLE);
        }
    }
}
