/*
 * Fills a grid of label-and-value cells from the UserPlanMapModel list held by AbsBaseAdapter,
 * inflating a new cell only when the grid has none to reuse.
 */
package org.teltabex.app.module.bible.bibleplan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.teltabex.app.R;
import org.teltabex.app.adapter.AbsBaseAdapter;

/**
 * Grid of the success card's figures (days or weeks read, total time, readers): one title and one
 * styled value per cell.
 */
public class UserSuccessInfoGridAdapter extends AbsBaseAdapter<UserPlanMapModel> {

    public UserSuccessInfoGridAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View cell, ViewGroup viewGroup) {
        // A reused cell keeps its old views, but both texts are set again below, so no earlier
        // values remain.
        if (cell == null) {
            cell = mInflater.inflate(R.layout.user_succes_label_and_value, viewGroup, false);
        }
        // position indexes the data list of AbsBaseAdapter directly.
        UserPlanMapModel item = data.get(position);
        TextView keyText = cell.findViewById(R.id.user_key);
        keyText.setText(item.title);
        // The value is a CharSequence, so the enlarged bold number spans of the caller are kept.
        TextView valueText = cell.findViewById(R.id.user_value);
        valueText.setText(item.value);
        return cell;
    }
}
