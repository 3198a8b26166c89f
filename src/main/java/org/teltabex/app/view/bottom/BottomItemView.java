/*
 * A single bottom tab cell that inflates bottom_item_view into itself and fills its image and
 * label. The setIcon overloads cover the three icon sources a BottomItem can carry. Selection is
 * mirrored onto the label.
 */
package org.teltabex.app.view.bottom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;

public class BottomItemView extends LinearLayout {

    private View view;
    private ImageView icon;
    private TextView textView;

    public BottomItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root and attach set to true returns this layout, so the lookups
        // below search the inflated children.
        view = LayoutInflater.from(context).inflate(R.layout.bottom_item_view, this);
        icon = view.findViewById(R.id.bottom_item_image);
        textView = view.findViewById(R.id.bottom_item_text);
    }

    public void setTitle(CharSequence text) {
        textView.setText(text);
        // The label colour comes from the bottom_item_text colour resource through
        // DrawableTintColor and is reapplied on every title change.
        textView.setTextColor(DrawableTintColor.getColor(R.color.bottom_item_text));
    }

    public void setIcon(Bitmap bitmap) {
        icon.setImageBitmap(bitmap);
    }

    public void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void setIcon(int resid) {
        setIcon(ContextCompat.getDrawable(getContext(), resid));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        textView.setSelected(selected);
    }

}
