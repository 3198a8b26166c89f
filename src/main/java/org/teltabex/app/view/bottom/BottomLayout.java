/*
 * Horizontal bar of equal-width bottom tabs built from a list of BottomItem. setList replaces
 * every child and selects the first one. Each click moves the selection before calling the item's
 * own listener. setSeleted moves the selection by index without firing any listener.
 */
package org.teltabex.app.view.bottom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public class BottomLayout extends LinearLayout {

    private List<BottomItem> list;

    public BottomLayout(Context context) {
        this(context, null);
    }

    public BottomLayout(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public BottomLayout(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public void setList(List<BottomItem> list) {
        removeAllViews();
        for (BottomItem item : list) {
            final BottomItemView bottomItemView = new BottomItemView(getContext());
            bottomItemView.setTitle(item.getText());
            Bitmap bitmap = item.getBitmap();
            // Icon source order is bitmap, then drawable, then a resource id above zero; with none
            // of these, the image stays empty.
            if (bitmap != null) {
                bottomItemView.setIcon(bitmap);
            } else {
                Drawable drawable = item.getDrawable();
                if (drawable != null) {
                    bottomItemView.setIcon(drawable);
                } else {
                    int resid = item.getDrawableResouseId();
                    if (resid > 0) {
                        bottomItemView.setIcon(resid);
                    }
                }
            }
            bottomItemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clear every sibling first so only the clicked tab ends up selected. The
                    // item's listener is called without a check, so every item needs one.
                    for (int i = 0; i < getChildCount(); i++) {
                        getChildAt(i).setSelected(false);
                    }
                    bottomItemView.setSelected(true);
                    item.getOnClickListener().onClick(v);
                }
            });
            // Checked before addView, so only the first item in the list starts selected.
            if (getChildCount() == 0) {
                bottomItemView.setSelected(true);
            }
            // Width 0, height MATCH_PARENT (-1) and weight 1 split the bar evenly, so four items
            // get a quarter each.
            addView(bottomItemView, new LayoutParams(0, -1, 1));
        }
    }

    public void setSeleted(int posi) {
        for (int i = 0; i < getChildCount(); i++) {
            // An index outside 0 to childCount - 1 leaves every tab deselected.
            if (posi == i) {
                getChildAt(i).setSelected(true);
            } else {
                getChildAt(i).setSelected(false);
            }
        }
    }

}
