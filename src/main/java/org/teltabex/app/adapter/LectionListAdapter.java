/*
 * Renders a sectioned list of Lection entries, with header rows that show only a name and item
 * rows styled by their position in a group. An item row shows an arrow when its document flag is
 * set. If the flag is not yet set, it is copied from the entry with the same name in
 * haveDocuentList, a list the caller may assign at any time.
 */
package org.teltabex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.Lection;

public class LectionListAdapter extends BaseMultiItemQuickAdapter<Lection, BaseViewHolder> {

    /**
     * Optional lookup list assigned from outside. When it is null, no flags are copied.
     */
    public List<Lection> haveDocuentList;

    public LectionListAdapter(List<Lection> data) {
        super(data);

        // Each Lection's item type picks its layout: headers and items use different cells.
        addItemType(Lection.TYPE_HEADER, R.layout.transform_label_title_layout);
        addItemType(Lection.TYPE_ITEM, R.layout.corner_label_text_layout);
    }

    /**
     * Copies the document flag from the first entry in haveDocuentList whose name equals the
     * item's name, and writes it into the item itself.
     */
    private void haveDocmentPath(Lection aItem) {
        if (haveDocuentList == null) {
            return;
        }
        for (Lection aLection : haveDocuentList) {
            if (aLection.getName().equals(aItem.getName())) {
                aItem.document = aLection.document;
                break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Lection item) {
        switch (viewHolder.getItemViewType()) {
            case Lection.TYPE_HEADER: {
                TextView textView = viewHolder.getView(R.id.text);
                textView.setText(item.getName());
            }
            break;
            case Lection.TYPE_ITEM: {
                ImageView imageView = viewHolder.getView(R.id.arrow);
                // The lookup runs only while the flag is false. Once it has been copied as true it
                // stays on the item, so later binds skip the search.
                if (!item.document) {
                    haveDocmentPath(item);
                }
                if (item.document) imageView.setVisibility(View.VISIBLE);
                else imageView.setVisibility(View.GONE);
                View rootLayout = viewHolder.getView(R.id.cell);

                // The two flags pick the background and selected state. Bottom-drawable rows are
                // those with the line hidden. Selected is true when exactly one of firstIndex or
                // isHiddenLine is set, and false when both or neither are set.
                if (item.firstIndex && item.isHiddenLine) {
                    rootLayout.setBackground(DrawableTintColor.getDrawable(R.drawable.group_bottom_drawable));
                    rootLayout.setSelected(false);
                }
                else if (item.firstIndex) {
                    rootLayout.setBackground(DrawableTintColor.getDrawable(R.drawable.group_cell_back_drawable));
                    rootLayout.setSelected(true);
                } else if (item.isHiddenLine) {
                    rootLayout.setBackground(DrawableTintColor.getDrawable(R.drawable.group_bottom_drawable));
                    rootLayout.setSelected(true);
                } else {
                    rootLayout.setBackground(DrawableTintColor.getDrawable(R.drawable.group_cell_back_drawable));
                    rootLayout.setSelected(false);
                }
                TextView textView = viewHolder.getView(R.id.text);
                textView.setText(item.getName());
                View lineView = viewHolder.getView(R.id.line);
                // Hiding the divider goes together with the bottom background chosen above.
                if (item.isHiddenLine) {
                    lineView.setVisibility(View.GONE);
                } else {
                    lineView.setVisibility(View.VISIBLE);
                }
            }
            break;
        }
    }
}
