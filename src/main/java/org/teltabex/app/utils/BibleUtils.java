/*
 * Bible reading helpers that pick a splash banner per liturgical season and format dates. They
 * also save and read the last reading position in the "bible" shared preferences. applyConfig
 * writes the template, chapter and section that loadReadLastTimeBible reads back under the same
 * keys.
 */
package org.teltabex.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.teltabex.app.R;
import org.teltabex.app.database.LiturgicHelper;
import org.teltabex.app.model.BibleTemplate;
import org.teltabex.app.provider.BibleManager;

public class BibleUtils {
    public static final String PREFS_NAME = "bible";
    public static final String ARG_TEMPLATE = "template";
    public static final String ARG_CHAPTER = "chapter";
    public static final String ARG_SECTION = "section";

    /**
     * Any season not listed here, null included, falls back to the generic banner.
     */
    public static int getResIdBySeason(LiturgicHelper.Season season) {
        if( season == LiturgicHelper.Season.ADVENT ) {
            return R.drawable.splash_banner_advent;
        }
        else if( season == LiturgicHelper.Season.CHRISTMAS ) {
            return R.drawable.splash_banner_christmas;
        }
        else if( season == LiturgicHelper.Season.EASTER ) {
            return R.drawable.splash_banner_easter;
        }
        else if( season == LiturgicHelper.Season.LENT ) {
            return R.drawable.splash_banner_lent;
        }
        else if( season == LiturgicHelper.Season.PASCHAL ) {
            return R.drawable.splash_banner_paschal;
        }
        else if( season == LiturgicHelper.Season.ORDINARY ) {
            return R.drawable.splash_banner_ordinary;
        }
        return R.drawable.splash_banner;
    }

    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    public static String formatDateWithPoint(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyy.MM.dd");
        return sdf.format(date);
    }

    /**
     * With nothing saved, the defaults are template 1, chapter 0 and section 0. The manager is
     * reloaded before the lookup, and an unknown template gives "". Chapter 0 or below adds " 引言"
     * to the short title. Otherwise a section below 1 shows as 1, so chapter 3 with section 0
     * gives "stitle 3:1".
     */
    public static String loadReadLastTimeBible(Context context, BibleManager.BibleVersion type) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);

        int template = settings.getInt(ARG_TEMPLATE, 1);
        int chapter = settings.getInt(ARG_CHAPTER, 0);
        int section = settings.getInt(ARG_SECTION, 0);
        String result = "";

        org.teltabex.app.provider.BibleManager.getInstance().reload();
        BibleTemplate currentTemplate = org.teltabex.app.provider.BibleManager.getInstance().getTemplate(template);
        if( currentTemplate != null ) {
            result = currentTemplate.getStitle();
            if( chapter <= 0 ) {
                result += " 引言";
            }
            else {
                result += " " + chapter + ":" + Math.max(1, section);
            }
        }
        return result;
    }

    /**
     * apply() writes to disk asynchronously but updates the in-memory preferences at once, so an
     * immediate loadReadLastTimeBible already sees the new values.
     */
    public static void applyConfig(Context context, int template, int chapter, int section) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(ARG_TEMPLATE, template);
        editor.putInt(ARG_CHAPTER, chapter);
        editor.putInt(ARG_SECTION, section);
        editor.apply();
    }
}
