/*
 * Renders the filter popup as a list of headers and option grids. Each grid row builds a nested
 * FilterPlanPadAdapter of single-option items in three columns and copies the selected index into
 * it, so the matching option is highlighted. Taps in a nested grid go to listener with type 1 for
 * the segment grid or type 2 for the child grid. The owner then updates segmentIndex and
 * childIndex and calls notifyDataSetChanged, which rebuilds every grid from the new indexes.
 */
package org.teltabex.app.module.bible.widget;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.module.bible.widget.model.FilterPlanModelType;
import org.teltabex.app.module.bible.widget.model.PlanSortItemJson;
import org.teltabex.app.myplaylist.OnButtonClickType;

public class FilterPlanPadAdapter extends BaseMultiItemQuickAdapter<FilterPlanModelType, BaseViewHolder> {

    /**
     * Must be set before any grid row is bound, since the nested click handlers call it.
     */
    public OnButtonItemClickListener listener;

    /**
     * -1 means nothing selected; positions count within a single grid.
     */
    int segmentIndex = -1;
    int childIndex = -1;
    /**
     * True while binding the segment grid; its value is copied into each nested adapter so single
     * options know which index to compare against.
     */
    boolean isHeader = false;

    public FilterPlanPadAdapter(List<FilterPlanModelType> data) {
        super(data);
        addItemType(1, R.layout.filter_header_text_view_layout); //标题
        addItemType(2, R.layout.filter_plan_grid_layout); //选项网格
        addItemType(3, R.layout.segment_title_label_view_layout); //单个选项
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterPlanModelType item) {
        if (item.getItemType() == 3) {
            TextView textView = helper.getView(R.id.name);
            textView.setText(item.aChidItem.name);
            int layoutPosition = helper.getLayoutPosition();
            // Inside a nested adapter the option's position in its grid is compared with the
            // copied index, so childIndex 2 highlights the third option.
            boolean isSelected = (isHeader ? segmentIndex == layoutPosition : childIndex == layoutPosition);
            if (isSelected) {
                textView.setSelected(true);
                textView.setTextColor(DrawableTintColor.getColor(R.color.mainTitleBar));
            } else {
                textView.setSelected(false);
                textView.setTextColor(DrawableTintColor.getColor(R.color.text_titleColor));
            }
        } else if (item.getItemType() == 1) {
            helper.setText(R.id.title, item.aTitle);
        } else if (item.getItemType() == 2) {
            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            List<FilterPlanModelType> childs = new ArrayList<>();
            int property = -1;
            if (item.titleList != null) {
                this.isHeader = true;
                property = this.segmentIndex;
                for (PlanSortItemJson json : item.titleList) {
                    FilterPlanModelType model = new FilterPlanModelType(3);
                    model.aChidItem = json;
                    childs.add(model);
                }
            } else if (item.aList != null) {
                this.isHeader = false;
                property = this.childIndex;
                // The child grid follows the selected segment: segment 1 shows bList, while 0 or
                // no selection shows aList.
                if (this.segmentIndex == 1) {
                    for (PlanSortItemJson json : item.bList) {
                        FilterPlanModelType model = new FilterPlanModelType(3);
                        model.aChidItem = json;
                        childs.add(model);
                    }
                } else {
                    for (PlanSortItemJson json : item.aList) {
                        FilterPlanModelType model = new FilterPlanModelType(3);
                        model.aChidItem = json;
                        childs.add(model);
                    }
                }
            }

            FilterPlanPadAdapter adapter = new FilterPlanPadAdapter(childs);
            adapter.isHeader = this.isHeader;
            if (isHeader) {
                adapter.segmentIndex = property;
            } else {
                adapter.childIndex = property;
            }
            // The listener belongs to the nested adapter made for this bind, so a reused row reports
            // one tap once. Clicks go up to the owner's listener instead of changing this
            // adapter's own indexes.
            adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                OnButtonClickType onButtonClickType = new OnButtonClickType(adapter.isHeader ? 1 : 2);
                listener.onClickItem(null, onButtonClickType, position);
            });
            recyclerView.setAdapter(adapter);
        }
    }
}
