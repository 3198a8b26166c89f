/*
 * Binds plan sections to rows with a title, a starting chapter and a status badge. A read section
 * shows plain "已读" (read) text, and an unread one shows a bold "去读" (go read) badge.
 */
package org.teltabex.app.module.bible.bibleplan;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.bible.BiblePlanSection;

public class BiblePlanDaysAdapter extends BaseQuickAdapter<BiblePlanSection, BaseViewHolder> {
    public BiblePlanDaysAdapter(@Nullable List<BiblePlanSection> data) {
        super(R.layout.bible_plan_chapter_info_item_cell_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BiblePlanSection item) {
        helper.setText(R.id.day_index, item.title);
        helper.setText(R.id.chapter_info, item.begin);
        TextView stateLabel = helper.getView(R.id.state_label);
        // Rows are recycled, so each branch sets the typeface, size, text, colour and background.
        // This stops a style from the previously shown section carrying over.
        if (item.isRead) {
            stateLabel.setTypeface(Typeface.DEFAULT);
            stateLabel.setTextSize(16);
            helper.setText(R.id.state_label, "已读");
            stateLabel.setTextColor(DrawableTintColor.getColor(R.color.text_thirdTitleColor));
            // Replaces the badge background that the unread branch may have left on this recycled
            // view.
            stateLabel.setBackground(new BitmapDrawable(null, ""));
        }
        else {
            stateLabel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            stateLabel.setTextSize(14);
            // The unread badge gets white bold 14sp text on the selected-type drawable.
            stateLabel.setBackground(DrawableTintColor.getDrawable(R.drawable.bible_version_selected_type));
            stateLabel.setTextColor(DrawableTintColor.getColor(R.color.colorWhite));
            helper.setText(R.id.state_label, "去读");
        }
    }
}
