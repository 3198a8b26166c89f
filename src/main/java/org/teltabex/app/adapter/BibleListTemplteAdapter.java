/*
 * Adapts BibleListEntity items into a sectioned list with three row kinds, each bound to its own
 * layout by item type. Title rows get a fixed count suffix for two specific titles. Content rows
 * show the short and full titles on a template background and put a check icon on one selected
 * row, while list rows show only the title. setChecked moves the check by rebinding the old row
 * and the new row.
 */
package org.teltabex.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.BibleListEntity;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.provider.BibleManager;

/**
 * 目录模板适配器
 */
public class BibleListTemplteAdapter extends BaseMultiItemQuickAdapter<BibleListEntity, BaseViewHolder> {

    //标题
    public static final int TYPE_TITLE = 0;

    //内容
    public static final int TYPE_CONTENT = 1;

    //内容列表
    public static final int TYPE_CONTENT_LIST = 2;

    /**
     * Index into the data list, not the layout, of the row that shows the check icon.
     */
    private int mSelectPosition;

    public BibleListTemplteAdapter(List<BibleListEntity> data, int mSelectPosition) {
        super(data);
        addItemType(TYPE_TITLE, R.layout.item_biblelist_template_title);
        addItemType(TYPE_CONTENT, R.layout.item_biblelist_template_content);
        addItemType(TYPE_CONTENT_LIST, R.layout.item_biblelist_template_content_list);
        this.mSelectPosition = mSelectPosition;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public int getKey(int position) {
        return getItem(position).getKey();
    }

    @Override
    protected void convert(BaseViewHolder helper, BibleListEntity item) {
        int type = helper.getItemViewType();
        switch (type) {
            case TYPE_TITLE: {
                final String title;
                // Only exact matches get a suffix: "旧约" shows as "旧约(46)", "新约" as "新约(27)", and
                // any other title gets none.
                if(item.getTitle().equals("旧约")) {
                    title = "(46)";
                }else if(item.getTitle().equals("新约")) {
                    title = "(27)";
                }else {
                    title = "";
                }
                helper.setText(R.id.tv_title, item.getTitle() + title);
                break;
            }
            case TYPE_CONTENT:
                helper.setText(R.id.tv_title, item.getStitle());
                helper.setText(R.id.tv_title_content, item.getTitle());
                // A key of -1 skips the template colour lookup.
                if (item.getKey() != -1) {
                    helper.setBackgroundColor(R.id.ll_root,
                            BibleManager.BibleCategory.getColorByTemplate(item.getKey()));
                }
                // Subtracting the header count turns the layout position into a data index, so the
                // comparison with mSelectPosition still holds when headers are present.
                if (helper.getLayoutPosition() - getHeaderLayoutCount() == mSelectPosition) {
                    ((TextView) helper.getView(R.id.tv_title_content))
                            .setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    DrawableTintColor.getDrawable(R.drawable.ic_check), null);
                } else {
                    ((TextView) helper.getView(R.id.tv_title_content))
                            .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                break;
            case TYPE_CONTENT_LIST:
                helper.setText(R.id.tv_title, item.getTitle());
                break;
            default:
                break;
        }
    }

    public void setChecked(int position) {
        // Notifying the old index before changing it redraws that row without the check, and the
        // new row is then redrawn with it. Passing the current index refreshes the same row twice.
        notifyItemChanged(mSelectPosition);
        mSelectPosition = position;
        notifyItemChanged(mSelectPosition);
    }
}
