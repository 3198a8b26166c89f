package org.teltabex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.BibleChapter;

/**
 * 章节选择对话框的格子：每章显示章号，引言显示其标题。
 */
public class ChapterNameAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final List<BibleChapter> mList = new ArrayList<>();

    public ChapterNameAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The chapters are copied; null clears the grid.
     */
    public void setList(List<BibleChapter> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public BibleChapter getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mList.get(position).getKey();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.chapter_select_item, parent, false);
            name = convertView.findViewById(R.id.chapter_name);
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }
        name.setText(getItem(position).getShortTitle());
        return convertView;
    }
}
