/*
 * Shows reading plans as one flat list in which each plan title row is followed by its section
 * rows. Each section row has a checkbox, and its title is struck through when checked.
 * setPlanItems builds the Item rows, and convert picks the header or section sub-layout of a
 * shared row by whether the Item has a section. Checkbox taps go through the base adapter's
 * child-click callback, which has to update Item.checked and rebind.
 */
package org.teltabex.app.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.bible.BiblePlanItem;
import org.teltabex.app.model.bible.BiblePlanSection;

public class BiblePlanAdapter extends BaseQuickAdapter<BiblePlanAdapter.Item, BaseViewHolder> {


    public BiblePlanAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setPlanItems(List<BiblePlanItem> list) {
        List<BiblePlanAdapter.Item> items = new ArrayList<>();
        // Two plans with three and one sections yield six rows: header, three sections, header,
        // one section. New Items start unchecked, so calling this again clears every check.
        for (BiblePlanItem model : list) {
            items.add(new BiblePlanAdapter.Item(model.getTitle(), null));
            for (BiblePlanSection section : model.getPlans()) {
                items.add(new BiblePlanAdapter.Item(section.getTitle(), section));
            }
        }
        setNewData(items);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BiblePlanAdapter.Item item) {
        // A null section marks a header row.
        if (item.getSection() == null) {
            helper.getView(R.id.plan_item_type).setVisibility(View.VISIBLE);
            helper.getView(R.id.plan_section_type).setVisibility(View.GONE);
            ((TextView)helper.getView(R.id.plan_item_title)).setText(item.getTitle());
        } else {
            helper.getView(R.id.plan_item_type).setVisibility(View.GONE);
            helper.getView(R.id.plan_section_type).setVisibility(View.VISIBLE);
            TextView textView = helper.getView(R.id.plan_section_title);
            CheckBox checkBox = helper.getView(R.id.plan_section_checkbox);
            textView.setText(item.getSection().getTitle());
            checkBox.setChecked(item.isChecked());
            if (item.isChecked()) {
                // Only the strike-through bit is set or cleared, so the other paint flags are
                // kept. Both branches are needed because a recycled view may still carry the flag
                // from an earlier row.
                textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // Registers the checkbox so its taps reach the adapter's item-child click listener.
            helper.addOnClickListener(R.id.plan_section_checkbox);

        }

    }



    /**
     * Item is non-static, so it can only be built through an adapter instance.
     */
    public class Item {

        private String title;
        private BiblePlanSection section;
        private boolean checked = false;

        public Item(String title, BiblePlanSection section) {
            this.title = title;
            this.section = section;
        }

        public String getTitle() {
            return title;
        }

        public BiblePlanSection getSection() {
            return section;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }




}
