/*
 * Lists StreamChannel entries by name and marks one position as current, coloring that row with
 * current_play_color and every other row white. The current index lives in
 * mCurrentChannelPosition; setList and setCurrentPosition change the data or the index and then
 * refresh the list, and getCurrentChannel reads the item at that index.
 */
package org.teltabex.app.module.live;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.adapter.AbsBaseAdapter;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.StreamChannel;

public class DefinitionAdapter extends AbsBaseAdapter<StreamChannel> {
    /**
     * Index of the highlighted row; setList resets it to 0 when it no longer fits the new list.
     */
    private int mCurrentChannelPosition = 0;

    public DefinitionAdapter(Context context, List<StreamChannel> data) {
        super(context);
        // Going through the overridden setList applies the index reset and the refresh from the
        // start.
        this.setList(data);
    }


    @Override
    public void setList(List<StreamChannel> data) {
        super.setList(data);
        // Example: a current index of 3 with a new list of 2 items resets to 0, and so does a null
        // list.
        if (this.getList() == null || this.getList().size() <= mCurrentChannelPosition) {
            mCurrentChannelPosition = 0;
        }
        this.notifyDataSetChanged();
    }

    public void setCurrentPosition(int index) {
        this.mCurrentChannelPosition = index;
        this.notifyDataSetChanged();
    }

    public int getCurrentPosition() {
        return mCurrentChannelPosition;
    }

    public StreamChannel getCurrentChannel() {
        return this.getItem(mCurrentChannelPosition);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.item_live_definition, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StreamChannel channel = this.data.get(position);
        holder.mTextViewTitle.setText(channel.getName());
        // Both branches set a color because a recycled row keeps whatever color it was last given.
        if (position == mCurrentChannelPosition) {
            holder.mTextViewTitle.setTextColor(DrawableTintColor.getColor(R.color.current_play_color));
        } else {
            holder.mTextViewTitle.setTextColor(DrawableTintColor.getColor(android.R.color.white));
        }
        return convertView;
    }

    private static class ViewHolder {
        private TextView mTextViewTitle;

        public ViewHolder(View view) {
            mTextViewTitle = (TextView) view.findViewById(R.id.textview_title);
        }
    }
}
