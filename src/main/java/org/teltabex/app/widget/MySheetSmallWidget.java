/*
 * Shows one song sheet in a small widget: its name, a rounded image, and a tap that opens the
 * sheet. getModel picks the first sheet from SongSheetManger.readSongSheetFiles that has at least
 * one track. If that sheet has no logo, getModel lends it the first track's album art.
 * updateImageByJson loads that image and hands the result to updateWidgetKit, which builds the
 * views and pushes them to every instance. Each of these three methods calls getModel itself, so
 * the sheets are read again for each step.
 */
package org.teltabex.app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.myplaylist.MySongSheetV2Json;
import org.teltabex.app.myplaylist.SongSheetManger;
import org.teltabex.app.utils.ImageUtils;

/**
 * Implementation of App Widget functionality.
 */
public class MySheetSmallWidget extends AppWidgetProvider {

    /**
     * Picasso holds a target only weakly; this keeps the last one until its callback has run.
     */
    private static Target imageTarget;


    /**
     * The uri extra names the sheet by its dateTime, the same value getModel uses to read the
     * sheet's tracks; FLAG_CANCEL_CURRENT drops any earlier matching PendingIntent first.
     */
    private static PendingIntent createIntentByName(Context context){
        MySongSheetV2Json itemModel = getModel();
        if (itemModel == null){
            return null;
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("uri", "teltabex://mySheet/" + itemModel.dateTime);
        return PendingIntent.getActivity(context, WidgeCodeJson.getCodeAction(), intent, PendingIntent.FLAG_IMMUTABLE  |PendingIntent.FLAG_CANCEL_CURRENT );
    }

    /**
     * Returns null when the sheet list is null or no sheet has tracks. Sheets with a null or empty
     * track list are skipped: with sheets A (no tracks) and B (three tracks), B is chosen, and if
     * B's logo is empty it takes the first track's album art. The logo is set on the returned
     * object.
     */
    private static MySongSheetV2Json getModel(){
        List<MySongSheetV2Json> listData = SongSheetManger.readSongSheetFiles(AppContext.getInstance());
        if(listData == null){
            return null;
        }
        for (final MySongSheetV2Json songSheetV2Json : listData) {
            final List<MusicItem> itemList = SongSheetManger.readItemSheetList(AppContext.getInstance(), songSheetV2Json.dateTime);
            if (itemList == null || itemList.isEmpty()) {
                continue;
            }

            if(TextUtils.isEmpty(songSheetV2Json.logo)){
                songSheetV2Json.logo = itemList.get(0).getAlbumArtSrc();
            }
            return songSheetV2Json;
        }
        return null;
    }


    /**
     * All instances are refreshed through updateImageByJson, so the ids passed in are not used.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        updateImageByJson(context);
    }


    /**
     * Returns if no sheet qualifies; a null bitmap sets no icon here, only the title and link.
     */
    public static void updateWidgetKit(final Context context, Bitmap bitmap) {
        MySongSheetV2Json itemModel = getModel();
        if (itemModel == null){
            return;
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.my_sheet_small_widget);
        remoteViews.setTextViewText(R.id.title, itemModel.name);
        PendingIntent pendingIntent = createIntentByName(context);
        if(pendingIntent != null){
            remoteViews.setOnClickPendingIntent(R.id.widgetid, pendingIntent);
        }
        if(bitmap != null){
            remoteViews.setImageViewBitmap(R.id.icon, bitmap);
        }

        ComponentName component = new ComponentName(context, MySheetSmallWidget.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.updateAppWidget(component, remoteViews);
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
        updateImageByJson(context);
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }


    /**
     * Loads the chosen sheet's logo, which may be the borrowed album art, then redraws. Nothing is
     * drawn if no sheet has tracks.
     */
    static void updateImageByJson(final Context context) {
        MySongSheetV2Json itemModel = getModel();
        if (itemModel == null){
            return;
        }
        // With no logo, even after borrowing album art, it redraws at once without starting a
        // load.
        if (TextUtils.isEmpty(itemModel.logo)){
            updateWidgetKit(context, null);
            return;
        }
        // Picasso rounds the corners with radius 8 and no margin, then ImageUtils.createRect is
        // applied with 110, 40 and 20 before the redraw.
        Picasso.get().load(itemModel.logo)
                .transform(new RoundedCornersTransformation(8, 0))
                .into(imageTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        //load success然后在这里处理即可
                        Bitmap betmap = ImageUtils.createRect(bitmap, 110, 40, 20);
                        updateWidgetKit(context, betmap);
                    }

                    // A failed load still sets the title and link; the icon stays as it was.
                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        //加载失败
                        updateWidgetKit(context, null);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        //加载之前
                    }
                });
    }
}
