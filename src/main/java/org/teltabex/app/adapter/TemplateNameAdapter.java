/*
 * Fills book_select_item cells with each book's title and short title, and uses the book keys as
 * ids. The short title's colour comes from the page category and is the same in every cell. The
 * cell background is the colour of the book's own key at low opacity.
 */
package org.teltabex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.teltabex.app.R;
import org.teltabex.app.model.BibleTemplate;
import org.teltabex.app.provider.BibleManager;

/**
 * 书卷选择的格子：书名与简称，底色是书卷所属类别的颜色。
 * The page's category (Law for the Old Testament, Gospels for the New) colours the short titles.
 */
public class TemplateNameAdapter extends AbsBaseAdapter<BibleTemplate> {

    private final BibleManager.BibleCategory mCategory;

    public TemplateNameAdapter(Context context, BibleManager.BibleCategory category) {
        super(context);
        // A null category falls back to Law.
        mCategory = category == null ? BibleManager.BibleCategory.Law : category;
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getKey();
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
        // The colour depends only on the page category, so every cell on the page gets the same
        // one.
        holder.abbr.setTextColor(BibleManager.BibleCategory.getColorByTemplate(mCategory.value()));
        // Each book is tinted by its own group (law, history, wisdom, prophets, gospels…).
        holder.root.setBackgroundColor(withAlpha(BibleManager.BibleCategory.getColorByTemplate(template.getKey()), 0x33));
        return convertView;
    }

    private static int withAlpha(int color, int alpha) {
        // Replaces the alpha byte: 0xFF3366CC with alpha 0x33 becomes 0x333366CC, about 20 percent
        // opaque.
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    private static class ViewHolder {
        View root;
        TextView name;
        TextView abbr;
    }
}
