/*
 * Picks color and drawable resource ids for a seasonal look that is active while the device's
 * local calendar falls in a late-December window. Every getter re-reads the clock through
 * isChristmasVersion, so returned ids switch by themselves when the window opens or closes.
 * Anything that stores an id keeps the old one. setCompoundDrawable applies the same seasonal
 * color to a TextView's icons.
 */
package org.teltabex.app.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import java.util.Calendar;
import java.util.Date;

import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;

public class ThemeManager {
    //是否為聖誕版
    public static boolean isChristmasVersion(){
        Date now = new Date();
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(now);
        int month = nowCalendar.get(Calendar.MONTH);
        int day = nowCalendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, but comparing it with the Calendar.DECEMBER constant keeps
        // this correct. The day check needs no upper bound because December is the last month.
        return month==Calendar.DECEMBER && day>=23;
    }
    public static boolean isChristmasEveVersion(){
        Date now = new Date();
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(now);
        int month = nowCalendar.get(Calendar.MONTH);
        int day = nowCalendar.get(Calendar.DAY_OF_MONTH);
        // Only two days, both inside the window of isChristmasVersion, so this is never true when
        // that method returns false.
        return month==Calendar.DECEMBER && (day==24 || day==25);
    }
    //设置Activity样式
    public static void setActivityTheme(Activity activity){
        isChristmasVersion();
    }
    //获取themeColor
    public static int getThemeColor(){
        return isChristmasVersion()?R.color.christmas_primary:R.color.colorPrimary;
    }
    //获取文字颜色
    public static int getTabTextColor(){
        return isChristmasVersion()?R.color.christmas_primary:R.color.bottom_item_text;
    }

    //获取Tab图标
    public static int getTabHomeIcon(){
        return isChristmasVersion()?R.drawable.tab_home_christmas:R.drawable.tab_home;
    }
    public static int getTabNewsIcon(){
        return isChristmasVersion()?R.drawable.tab_church_christmas:R.drawable.tab_church;
    }
    public static int getTabBibleIcon(){
        return isChristmasVersion()?R.drawable.tab_bible_christmas:R.drawable.tab_bible;
    }
    public static int getTabMusicIcon(){
        return isChristmasVersion()?R.drawable.tab_music_christmas:R.drawable.tab_music;
    }
    public static int getTabMoreIcon(){
        return isChristmasVersion()?R.drawable.tab_more_christmas:R.drawable.tab_more;
    }
    public static void setActionbarBg(View view){
    }
    public static void setCompoundDrawable(TextView textView){
        // Outside the window the drawables are left untouched, so any tint set earlier stays.
        // Inside it, each non-null drawable of the four (left, top, right, bottom) is tinted with
        // the color behind getTabTextColor. The same array is then set back, keeping the
        // drawables' existing bounds.
        if(isChristmasVersion()) {
            Drawable[] drawables = textView.getCompoundDrawables();
            for (Drawable drawable : drawables) {
                if (drawable != null) {
                    DrawableCompat.setTint(drawable, DrawableTintColor.getColor(getTabTextColor()));
                }
            }
            textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }

    //圣经的按钮的颜色
    public static int getBibleButtonButtonColor(){
        return isChristmasVersion()?R.color.christmas_primary :R.color.reader_menu_bg_color;
    }

}
