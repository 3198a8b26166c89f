/*
 * Binds history entries into the shared history row: it fills the title and summary, shows the
 * picture only when an icon exists, and always hides the more button.
 */
package org.teltabex.app.module.history;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.HistoryInfo;
import org.teltabex.app.utils.ImageUtils;

/**
 * Rows of one history type (news, music or Bible): picture, title and summary. Taps are handled
 * by the list's item click.
 */
public class HistoryListAdapter extends BaseQuickAdapter<HistoryInfo, BaseViewHolder> {

    public HistoryListAdapter(List<HistoryInfo> data) {
        super(R.layout.history_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HistoryInfo item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getSummary());
        View thumb = helper.getView(R.id.imageview_thumb);
        // Bible entries have no picture, so the picture space is dropped for them.
        if (TextUtils.isEmpty(item.getIcon())) {
            // Visibility is set in both branches because recycled rows keep the state of the item
            // they showed before.
            thumb.setVisibility(View.GONE);
        } else {
            thumb.setVisibility(View.VISIBLE);
            ImageUtils.display(thumb, item.getIcon());
        }
        // Unlike the favorite list, no views here are null-checked, so the layout must contain
        // both the thumb and more_action views.
        helper.getView(R.id.more_action).setVisibility(View.GONE);
    }
}
