/*
 * Shows name/ID entries as text rows and colors the row whose name equals the public selectedName
 * in the title-bar color and every other row in the normal title color.
 */
package org.teltabex.app.module.more.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.teltabex.app.R;
import org.teltabex.app.adapter.AbsBaseAdapter;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.newMusic.NameIDJson;

public class GenderRoleAdapter extends AbsBaseAdapter<NameIDJson>
{
    public String selectedName;
    private Context mContext;
    public GenderRoleAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.date_item_cell_layout,null);
        }

        NameIDJson model = data.get(position);
        TextView textView = convertView.findViewById(R.id.title);
        textView.setText(model.name);
        // Both branches set a color because a recycled convertView keeps the color from its last
        // row. When selectedName is null, no name matches and every row gets title_color.
        if(model.name.equals(this.selectedName)) {
            textView.setTextColor(DrawableTintColor.getColor(R.color.mainTitleBar));
        }else{
            textView.setTextColor(DrawableTintColor.getColor(R.color.title_color));
        }

        return convertView;
    }
}
