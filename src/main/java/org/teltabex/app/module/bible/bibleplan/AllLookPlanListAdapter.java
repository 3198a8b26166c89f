/*
 * Binds one reading-plan day per row: its title, the full title of its first chapter, and a
 * chapter count.
 */
package org.teltabex.app.module.bible.bibleplan;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.bible.BiblePlanItem;

public class AllLookPlanListAdapter extends BaseQuickAdapter<BiblePlanItem, BaseViewHolder> {
    public AllLookPlanListAdapter(@Nullable List<BiblePlanItem> data) {
        super(R.layout.bible_plan_item_cell, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BiblePlanItem item) {
        helper.setText(R.id.day_index, item.title);
        // Needs at least one entry in plans, because get(0) throws on an empty list.
        helper.setText(R.id.chapter_info, item.plans.get(0).getFullTitle());
        // Builds the "N chapters in total" label; for example, five plans give "共5章".
        helper.setText(R.id.state_label, "共" + item.plans.size() + "章");
    }
}
