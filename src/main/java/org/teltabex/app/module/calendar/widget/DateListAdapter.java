/*
 * Renders each DateItemJson as a row showing its dateValue. The row whose position equals
 * selectedIndex gets the title-bar colour and every other row gets the normal title colour.
 * Recycled views keep their old colour, which is why both branches set it.
 */
package org.teltabex.app.module.calendar.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.teltabex.app.R;
import org.teltabex.app.adapter.AbsBaseAdapter;
import org.teltabex.app.model.DrawableTintColor;

public class DateListAdapter extends AbsBaseAdapter<DateItemJson> {
    public DateListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View cell, ViewGroup viewGroup) {
        if (cell == null) {
            cell = mInflater.inflate(R.layout.date_item_cell_layout, null);
        }
        DateItemJson item = data.get(position);
        TextView bookText = cell.findViewById(R.id.title);
        bookText.setText(item.dateValue);
        if (this.selectedIndex == position) {
            bookText.setTextColor(DrawableTintColor.getColor(R.color.mainTitleBar));
        } else {
            bookText.setTextColor(DrawableTintColor.getColor(R.color.title_color));
        }
        return cell;
    }

    /**
     * Starts at 0, so the first row is highlighted until a caller changes it. It is read only in
     * getView, so a new value shows when rows are next drawn.
     */
    public int selectedIndex = 0;

}
