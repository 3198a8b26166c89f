/*
 * Binds a list of label/code items to rows, showing each item's label and opening the saint-info
 * screen when a row with a non-zero code is tapped.
 */
package org.teltabex.app.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.module.calendar.widget.SaintInfoActivity;

class VerticalScrollLabelAdapter extends BaseQuickAdapter<BibleSanitCodeJson, BaseViewHolder> {

    public VerticalScrollLabelAdapter(List<BibleSanitCodeJson> data) {
        super(R.layout.vertial_scroll_label_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BibleSanitCodeJson item) {
        helper.setText(R.id.text, item.label);

        // A new listener replaces the old one on every bind, so a recycled row always acts on the
        // item it currently shows.
        helper.itemView.findViewById(R.id.cell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A code of 0 makes the tap do nothing; any other value goes out as the saint_id
                // extra, with the label as the title.
                if (item.code != 0) {
                    Intent intent = new Intent(helper.itemView.getContext(), SaintInfoActivity.class);
                    intent.putExtra("title", item.label);
                    intent.putExtra("saint_id", item.code);
                    helper.itemView.getContext().startActivity(intent);
                }
            }
        });
    }
}
