/*
 * Fills a progress strip with one cell per DidReadModel and labels each cell with a weekday
 * character picked by the cell's adapter position; the item's own fields are not read.
 */
package org.teltabex.app.module.bible.newbible.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.plan.DidReadModel;

public class BibleHomePlanProgressAdapter extends BaseQuickAdapter<DidReadModel, BaseViewHolder> {
    public BibleHomePlanProgressAdapter(List<DidReadModel> data) {
        super(R.layout.home_read_progress_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DidReadModel item) {
        // Position 0 maps to the Sunday character and 6 to the Saturday one, so the data may hold
        // at most seven items; position 7 or above makes get throw.
        int index = helper.getAbsoluteAdapterPosition();
        List<String> weekdays = new ArrayList<>();
        weekdays.add("日");
        weekdays.add("一");
        weekdays.add("二");
        weekdays.add("三");
        weekdays.add("四");
        weekdays.add("五");
        weekdays.add("六");

        String weekday = weekdays.get(index);
        helper.setText(R.id.day_index, weekday);


    }
}
