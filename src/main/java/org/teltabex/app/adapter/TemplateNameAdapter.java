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
import org.teltabex.app.model.BibleTemplate;
import org.teltabex.app.provider.BibleManager;

/**
 * 书卷选择的格子：书名与简称，底色是书卷所属类别的颜色。
 * The page's category (Law for the Old Testament, Gospels for the New) colours the short titles.
 */
public class TemplateNameAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final BibleManager.BibleCategory mCategory;
    private final List<BibleTemplate> mList = new ArrayList<>();

    public TemplateNameAdapter(Context context, BibleManager.BibleCategory category) {
        mInflater = LayoutInflater.from(context);
        mCategory = category == null ? BibleManager.BibleCategory.Law : category;
    }

    /**
     * The books are copied; null clears the grid.
     */
    public void setList(List<BibleTemplate> list) {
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
    public BibleTemplate getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mList.get(position).getKey();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.book_select_item, parent, false);
            holder = new ViewHolder();
            holder.root = convertView.findViewById(R.id.root);
            holder.name = convertView.findViewById(R.id.name);
            holder.abbr = convertView.findViewById(R.id.abbr);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BibleTemplate template = getItem(position);
        holder.name.setText(template.getTitle());
        holder.abbr.setText(template.getStitle());
        holder.abbr.setTextColor(BibleManager.BibleCategory.getColorByTemplate(mCategory.value()));
        // Each book is tinted by its own group (law, history, wisdom, prophets, gospels…).
        holder.root.setBackgroundColor(withAlpha(BibleManager.BibleCategory.getColorByTemplate(template.getKey()), 0x33));
        return convertView;
    }

    private static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    private static class ViewHolder {
        View root;
        TextView name;
        TextView abbr;
    }
}
