/*
 * Shows a row of BookPathModel titles and colours the one at the selected position with the main
 * title bar colour, and the others with the normal title colour. Callers move the highlight
 * through setCurrentSelectedIndex, which rebinds every row.
 */
package org.teltabex.app.diocese;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.diocese.model.BookPathModel;
import org.teltabex.app.model.DrawableTintColor;

 class SegmentScrollAdapter extends BaseQuickAdapter<BookPathModel, BaseViewHolder> {
    private int selectedIndex = 0 ;
    /**
     * Returns early when the index is unchanged, so repeated taps on the same segment don't redraw
     * the whole list.
     */
    public void setCurrentSelectedIndex(int idx){
        if (selectedIndex == idx) return;
        selectedIndex = idx;
        notifyDataSetChanged();
    }
    public int getCurrentSelectedIndex(){
        return this.selectedIndex;
    }
    public SegmentScrollAdapter(List<BookPathModel> data) {
        super(R.layout.selected_item_for_segment_layout, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, BookPathModel item) {

        helper.setText(R.id.label, item.title);
        int normalColor = DrawableTintColor.getColor(R.color.text_title);

        int selectedColor = DrawableTintColor.getColor(R.color.mainTitleBar);

        TextView titleView = helper.getView(R.id.label);
        // Compared against the row's layout position, so index 0 highlights the first title in
        // list order.
        if (selectedIndex == helper.getLayoutPosition()){
            titleView.setTextColor(selectedColor);
        } else{
            titleView.setTextColor(normalColor);
        }
    }
};
