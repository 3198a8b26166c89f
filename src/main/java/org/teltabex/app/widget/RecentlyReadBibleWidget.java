/*
 * Shows a widget that resumes the last Bible reading: a cover thumbnail, a "继续阅读：" line and a tap
 * target that opens MainActivity at the saved position. updateRecentlyWidgetData starts a Picasso
 * load of the current content item's thumbnail, and either callback calls updateAppWidget, which
 * builds and pushes the views.
 */
package org.teltabex.app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.provider.BibleManager;
import org.teltabex.app.utils.BibleUtils;
import org.teltabex.app.utils.ImageUtils;

public class RecentlyReadBibleWidget extends AppWidgetProvider {

    /**
     * Picasso holds a target only weakly; this keeps the last one until its callback has run.
     */
    private static Target imageTarget;


    /**
     * Builds the views for every placed instance, using the given bitmap, or the app icon when
     * bitmap is null.
     */
    private static void updateAppWidget(Context context, Bitmap bitmap) {

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.recently_read_bible_widget);

        String lastRead = BibleUtils.loadReadLastTimeBible(context, null);
        if (bitmap != null) {
            views.setImageViewBitmap(R.id.icon, bitmap);
        } else {
            views.setImageViewResource(R.id.icon, R.drawable.app_icon_my);
        }

        views.setTextViewText(R.id.read_info, "继续阅读：" + lastRead);


        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("bible", Context.MODE_PRIVATE );
        int bibleTemplate = preferences.getInt( "template", 1);
        int currentSection = preferences.getInt("chapter", 0);
        int currentSubSection = preferences.getInt("section", 1);

        Intent bibleIntent = new Intent(context, MainActivity.class);
        bibleIntent.putExtra("uri", "teltabex://bible/" + bibleTemplate + "/" + currentSection + "/" + currentSubSection);
        // Only FLAG_IMMUTABLE is set. The random request code makes each refresh create its own
        // PendingIntent instead of matching an earlier one that carries old extras.
        PendingIntent biblePendingIntent = PendingIntent.getActivity(context, WidgeCodeJson.getCodeAction(), bibleIntent, PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.backview, biblePendingIntent);

        ComponentName componentName = new ComponentName(context, RecentlyReadBibleWidget.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        appWidgetManager.updateAppWidget(componentName, views);
    }

    public static void updateRecentlyWidgetData(Context context) {

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, RecentlyReadBibleWidget.class));
        // Does nothing when no instance of this widget is placed. Otherwise one load serves all
        // instances, because updateAppWidget updates by ComponentName.
        if (appWidgetIds.length > 0) {
            updateImageAction(context, appWidgetManager, appWidgetIds[0]);
        }
    }

    private static void updateImageAction(final Context context, final AppWidgetManager appWidgetManager, int appWidgetId) {
        String url = BibleManager.getInstance().bibleContentItemJson.thumbnail;
        // imageTarget is overwritten on each call, so only the most recent load stays held.
        Picasso.get().load(url).transform(new RoundedCornersTransformation(8, 0)).into(imageTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom LoadedFrom) {
                // The loaded cover passes through ImageUtils.createRect with 46, 66 and 20 before
                // display.
                Bitmap bitmap1 = ImageUtils.createRect(bitmap, 46, 66, 20);
                updateAppWidget(context, bitmap1);
            }

            // When the image fails to load the widget is built with the app icon instead.
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                updateAppWidget(context, null);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // onUpdate and onEnabled run the same refresh that other code triggers through
        // updateRecentlyWidgetData.
        updateRecentlyWidgetData(context);
    }

    @Override
    public void onEnabled(Context context) {
        updateRecentlyWidgetData(context);
    }

    @Override
    public void onDisabled(Context context) {

    }
}
