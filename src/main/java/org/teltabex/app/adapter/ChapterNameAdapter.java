/*
 * Fills chapter_select_item cells with each chapter's short title and uses the chapter's key as
 * the cell's id.
 */
package org.teltabex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.teltabex.app.R;
import org.teltabex.app.model.BibleChapter;

/**
 * 章节选择对话框的格子：每章显示章号，引言显示其标题。
 */
public class ChapterNameAdapter extends AbsBaseAdapter<BibleChapter> {

    public ChapterNameAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // The key is the id, so the id follows the chapter rather than the cell's place in the
        // list.
        return getItem(position).getKey();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.chapter_select_item, parent, false);
            name = convertView.findViewById(R.id.chapter_name);
            // The title view is kept as the tag, so a recycled cell skips findViewById.
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }
        name.setText(getItem(position).getShortTitle());
        return convertView;
    }
}
