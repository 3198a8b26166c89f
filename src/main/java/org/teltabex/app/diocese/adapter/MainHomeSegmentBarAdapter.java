/*
 * Drives the segment bar at the top of the diocese page, where each SegmentItemModel shows a name
 * and an icon. The selected segment is drawn in the title bar colour with a matching tinted icon,
 * and the others use the third-title grey. Cell taps go to the adapter's child-click callback, and
 * the owner moves the selection with changeCurrentIndex.
 */
package org.teltabex.app.diocese.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.diocese.model.SegmentItemModel;
import org.teltabex.app.model.DrawableTintColor;

/**
 *
 *   教区页面下，头部那里的segement bar
 *
 */

public class MainHomeSegmentBarAdapter extends BaseQuickAdapter<SegmentItemModel, BaseViewHolder> {

    private int selectedIndex = 0;
    /**
     * Rebinds every cell, even when the index is unchanged.
     */
    public void changeCurrentIndex(int index){
        selectedIndex= index;
        notifyDataSetChanged();
    }
    public MainHomeSegmentBarAdapter( List<SegmentItemModel> data) {
        super(R.layout.diocese_segment_bar_item_layout,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SegmentItemModel item) {

        helper.setText(R.id.title_label,item.name);
        helper.addOnClickListener(R.id.cell);
        int normalColor = DrawableTintColor.getColor(R.color.text_thirdTitleColor);

        int selectedColor = DrawableTintColor.getColor(R.color.mainTitleBar);

        TextView titleView =  helper.getView(R.id.title_label);
        ImageView iconView  = helper.getView(R.id.icon);
        // Compares with the model's own index field rather than the row position, so the selection
        // follows item.index values.
        if (selectedIndex == item.index){
            titleView.setTextColor(selectedColor);
            iconView.setImageDrawable(DrawableTintColor.drawColor(item.iconId, R.color.mainTitleBar));
        } else {
            titleView.setTextColor(normalColor);
            iconView.setImageDrawable(DrawableTintColor.drawColor(item.iconId, R.color.text_thirdTitleColor));
        }
    }
}
