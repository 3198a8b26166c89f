package org.teltabex.app.model;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;

/**
 * Helpers that return a drawable tinted with a colour resource.
 */
public class DrawbleTintColor {
    public static Drawable drawColor(int drawid,int colorid){
        // Tinting without mutate() may change the drawable's shared constant state for other users
        // of that resource.
        Drawable drawable=AppContext.getInstance().getResources().getDrawable(drawid);
        // SRC_ATOP keeps the icon's alpha shape and replaces its colour.
        drawable.setColorFilter(AppContext.getInstance().getResources().getColor(colorid), PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }
    /**
     * Share icon tinted with the title colour.
     */
    public static Drawable shareItem(){
        return drawColor(R.drawable.ic_share,R.color.new_title_color);
    }

}
