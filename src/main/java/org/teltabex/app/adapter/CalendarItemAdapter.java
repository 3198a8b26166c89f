/*
 * Fills a list of liturgical calendar cells from the CellInfo data held by the AbsBaseAdapter
 * parent. Row views are reused through a ViewHolder kept in each view's tag, and cells with an id
 * are shown underlined.
 */
package org.teltabex.app.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.teltabex.app.R;
import org.teltabex.app.database.LiturgicHelper;

public class CalendarItemAdapter extends AbsBaseAdapter<LiturgicHelper.CellInfo> {

    public static class ViewHolder {
        private TextView mTextViewTitle;

        private LiturgicHelper.CellInfo info;

        public ViewHolder(View convertView) {
            super();
            this.mTextViewTitle = (TextView) convertView.findViewById(R.id.textview_title);
        }

        public void setInfo(LiturgicHelper.CellInfo info) {
            this.info = info;
            String title = info.getFull();
            // The underline spans the whole title, from 0 to its length. Cells without an id get
            // plain text, which also replaces any underlined text left on a recycled row.
            if (info.getId() != null) {
                SpannableString spannableString = new SpannableString(title);
                spannableString.setSpan(new UnderlineSpan(), 0, title.length(), 0);
                this.mTextViewTitle.setText(spannableString);
            } else {
                this.mTextViewTitle.setText(title);
            }

        }

        public LiturgicHelper.CellInfo getInfo() {
            return info;
        }


    }

    public CalendarItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new view is inflated and tagged only when none is offered for reuse. Otherwise the
        // holder stored in its tag is reused, which skips the findViewById lookup.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_calendar_adapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.setInfo(data.get(position));

        return convertView;
    }
}
