/*
 * Supplies four fixed day-offset options, labelled 1, 3, 5 and 7 days later, to an adapter view,
 * highlighting the one at selectedIndex. updateAdapter changes the highlight and redraws the list.
 */
package org.teltabex.app.module.bible.bibleplan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;

class VaildForDayAdapter extends BaseAdapter {


    private final Context mContext;
    private final List<String> dataSource;

    /**
     * Starts at 0, so the first option is highlighted until updateAdapter is called. An index
     * outside 0 to 3 highlights nothing.
     */
    private int selectedIndex;

    public void updateAdapter(int selectIndex){
        selectedIndex = selectIndex;
        notifyDataSetChanged();
    }

    public VaildForDayAdapter(Context context) {
        this.mContext = context;
        dataSource = new ArrayList<>();
        dataSource.add("1天后");
        dataSource.add("3天后");
        dataSource.add("5天后");
        dataSource.add("7天后");
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the label, so callers map positions to options
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.segment_title_label_view_layout, parent, false);
        TextView nameView = itemView.findViewById(R.id.name);
        nameView.setText(dataSource.get(position));
        // The selected row gets the selected state and the title bar colour; every other row gets
        // the plain title colour.
        if(selectedIndex == position){
            nameView.setSelected(true);
            nameView.setTextColor(DrawableTintColor.getColor(R.color.mainTitleBar));
        }else{
            nameView.setSelected(false);
            nameView.setTextColor(DrawableTintColor.getColor(R.color.text_titleColor));
        }

        return itemView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
