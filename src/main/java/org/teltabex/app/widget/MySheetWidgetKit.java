/*
 * Drives a home-screen widget that shows up to four song sheets, each as a cover image and a title
 * that open that sheet in MainActivity. updateMySheetData picks the sheets through getModel, which
 * keeps only sheets whose item list is non-empty, and then starts one cover load per slot. Each
 * load result, or a fallback bitmap, goes into one map keyed by the sheet's dateTime. When that
 * map reaches the number of distinct keys among the four slots, updateWidgetImageAndText builds
 * the RemoteViews and pushes them to every placed instance. onUpdate, onEnabled and WidgeCodeJson
 * all enter through updateMySheetData.
 */
package org.teltabex.app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.myplaylist.MySongSheetV2Json;
import org.teltabex.app.myplaylist.SongSheetManger;
import org.teltabex.app.utils.ImageUtils;

/**
 * 书架歌单数据
 */
public class MySheetWidgetKit  extends AppWidgetProvider {

    /**
     * Picasso holds a target only weakly; these keep each slot's last one until its callback has
     * run.
     */
    private static final Target[] imageTargets = new Target[4];

    /**
     * Builds the whole widget from scratch. For each of the four slots it sets the title, the
     * bitmap looked up in result by that slot's dateTime (null when the slot had no logo), and one
     * PendingIntent shared by title and icon. Each slot re-reads its model through getModel, so
     * the views reflect the sheet files as they are at push time.
     */
    private static void updateWidgetImageAndText(Context context, Map<String, Bitmap> result) {
        if (result == null) {
            return;
        }

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.my_sheet_widget_kit);

        MySongSheetV2Json aModel = getModel(0);
        if (aModel != null) {
            views.setTextViewText(R.id.a_title, aModel.name );
            views.setImageViewBitmap( R.id.a_icon,  result.get( aModel.dateTime ));
            PendingIntent currentPendingIntent = createIntent(context, aModel);
            views.setOnClickPendingIntent(R.id.a_title, currentPendingIntent);
            views.setOnClickPendingIntent(R.id.a_icon, currentPendingIntent);
        }

        MySongSheetV2Json bModel = getModel(1);
        if (bModel != null) {
            views.setTextViewText(R.id.b_title, bModel.name );
            views.setImageViewBitmap( R.id.b_icon,  result.get( bModel.dateTime ));
            PendingIntent currentPendingIntent = createIntent(context, bModel);
            views.setOnClickPendingIntent(R.id.b_title, currentPendingIntent);
            views.setOnClickPendingIntent(R.id.b_icon, currentPendingIntent);
        }

        MySongSheetV2Json cModel = getModel(2);
        if (cModel != null) {
            views.setTextViewText(R.id.c_title, cModel.name);
            views.setImageViewBitmap( R.id.c_icon,  result.get( cModel.dateTime));
            PendingIntent currentPendingIntent = createIntent(context, cModel);
            views.setOnClickPendingIntent(R.id.c_title, currentPendingIntent);
            views.setOnClickPendingIntent(R.id.c_icon, currentPendingIntent);

        }


        MySongSheetV2Json dModel = getModel(3);
        if (dModel != null) {
            views.setTextViewText(R.id.d_title, dModel.name);
            views.setImageViewBitmap( R.id.d_icon,  result.get( dModel.dateTime ));
            PendingIntent currentPendingIntent = createIntent(context, dModel);
            views.setOnClickPendingIntent(R.id.d_title, currentPendingIntent);
            views.setOnClickPendingIntent(R.id.d_icon, currentPendingIntent);
        }

        // The all_btn intent carries the uri with no sheet key appended, unlike the per-slot
        // intents built by createIntent.
        Intent musicIntent = new Intent(context, MainActivity.class);
        musicIntent.putExtra("uri", "teltabex://mySheet");
        PendingIntent musicPendingIntent = PendingIntent.getActivity(context, WidgeCodeJson.getCodeAction(), musicIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        views.setOnClickPendingIntent(R.id.all_btn, musicPendingIntent);

        // Instruct the widget manager to update the widget
        ComponentName componentName = new ComponentName( context, MySheetWidgetKit.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Updating by ComponentName applies these views to every placed instance of this provider,
        // so no widget ids are needed here.
        appWidgetManager.updateAppWidget( componentName, views);

    }

    private static PendingIntent createIntent(Context context, MySongSheetV2Json aModel) {
        Intent currentIntent = new Intent(context, MainActivity.class);
        currentIntent.putExtra("uri", "teltabex://mySheet/" + aModel.dateTime );
        return PendingIntent.getActivity(context, WidgeCodeJson.getCodeAction(), currentIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Re-reads all sheet files on every call and keeps, in file order, only sheets whose item list
     * is non-null and non-empty; index counts within that filtered list. A kept sheet with no logo
     * takes its first item's album art as its logo. Example: files A (no items), B and C give
     * index 0 → B, index 1 → C, and index 2 → a new placeholder built from empty strings. A null
     * file list also yields such a placeholder rather than null.
     */
    static MySongSheetV2Json getModel(int index ) {
        List<MySongSheetV2Json> arrays = SongSheetManger.readSongSheetFiles(AppContext.getInstance());
        if (arrays == null) {
            return new MySongSheetV2Json("", "", "", "");
        }

        List<MySongSheetV2Json> newItems = new ArrayList<>();
        for (MySongSheetV2Json aModel : arrays) {
            List<MusicItem> items = SongSheetManger.readItemSheetList(AppContext.getInstance(), aModel.dateTime);
            if (items != null && !items.isEmpty()) {
                if (TextUtils.isEmpty(aModel.logo)) {
                    aModel.logo = items.get(0).getAlbumArtSrc();
                }
                newItems.add(aModel);
            }
        }

        if (newItems.size() > index) {
            return newItems.get(index);
        }
        return new MySongSheetV2Json("", "", "", "");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        updateMySheetData( context );
    }

    @Override
    public void onEnabled(Context context) {
        updateMySheetData( context );
    }

    @Override
    public void onDisabled(Context context) {

    }

    /**
     * Collects one cover entry per slot into dataSource and lets whichever put completes the set
     * trigger the single push. Slots with a logo load it through Picasso with radius 8 and margin
     * 0 rounding. Slots without a logo add a null entry at once.
     */
    public static  void updateMySheetData(Context context) {

        List<MySongSheetV2Json> arrays = SongSheetManger.readSongSheetFiles( context );
        Map<String, Bitmap> dataSource = new HashMap<>();
        final MySongSheetV2Json aModel = getModel(0);
        // maxCount is 0 when there are no sheet files. Otherwise it is the number of distinct
        // dateTime keys over slots 0–3, because equal keys collapse into one map entry; example:
        // keys k1, k2, k3, k1 give 3. When it is 0, every put leaves at least one entry, so no
        // size check matches and this call pushes nothing.
        final int maxCount = arrays == null || arrays.isEmpty() ? 0 : new HashSet<>(Arrays.asList(aModel.dateTime, getModel(1).dateTime, getModel(2).dateTime, getModel(3).dateTime)).size();
        // Every slot follows one pattern: a non-empty logo starts an asynchronous load whose
        // callback adds the entry later, while an empty logo adds a null entry immediately. Either
        // way, the slot makes exactly one put.
        if (!TextUtils.isEmpty(aModel.logo)) {
            // Picasso runs these callbacks later, so the entries can land in any order across the
            // four loads.
            Picasso.get().load(aModel.logo).transform(new RoundedCornersTransformation(8, 0)).into(imageTargets[0] = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom LoadedFrom) {
                    // The map stores the bitmap after ImageUtils.createSquartRect with 20, not the
                    // one Picasso delivered.
                    Bitmap bitmap1 = ImageUtils.createSquartRect(bitmap, 20);
                    dataSource.put(aModel.dateTime, bitmap1);

                    // The widget is pushed once when the map holds maxCount entries, which is the
                    // number of distinct keys among the four slots. Because getModel pads missing
                    // slots with models whose dateTime is "", those slots share one key.
                    if (dataSource.size() == maxCount) {
                        updateWidgetImageAndText(context,  dataSource);
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    // A failed load still stores a bitmap, the app icon shaped the same way, so
                    // the slot still adds its entry and the count can reach maxCount. Without this
                    // put, one broken logo would hold back the whole push.
                    Bitmap originalBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon_my);
                    Bitmap bitmap = ImageUtils.createSquartRect(originalBitmap, 20);
                    dataSource.put(aModel.dateTime, bitmap);

                    if (dataSource.size() == maxCount) {
                        updateWidgetImageAndText(context,  dataSource);
                    }
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        } else {
            // A null value still counts toward dataSource.size(), so a slot without a logo fills
            // its key at once and gets no image in the widget.
            dataSource.put(aModel.dateTime, null);
            if (dataSource.size() == maxCount) {
                updateWidgetImageAndText(context,  dataSource);
            }
        }



        // Slots 1 to 3 repeat slot 0's logic with their own index and their own imageTargets
        // entry. A key shared with an earlier slot overwrites that entry instead of adding one.
        final  MySongSheetV2Json bModel = getModel(1);
        if (!TextUtils.isEmpty(bModel.logo)) {
            // Assigning imageTargets[1] replaces the target from any earlier refresh, so only the
            // latest load for this slot stays held.
            Picasso.get().load(bModel.logo).transform(new RoundedCornersTransformation(8, 0)).into(imageTargets[1] = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom LoadedFrom) {
                    Bitmap bitmap1 = ImageUtils.createSquartRect(bitmap, 20);
                    dataSource.put(bModel.dateTime, bitmap1);

                    if (dataSource.size() == maxCount) {
                        updateWidgetImageAndText(context,  dataSource);
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    Bitmap originalBitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon_my);
                    Bitmap bitmap = ImageUtils.createSquartRect(originalBitmap1, 20);
                    dataSource.put(bModel.dateTime, bitmap);

                    if (dataSource.size() == maxCount) {
                        updateWidgetImageAndText(context,  dataSource);
                    }
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        } else {
            dataSource.put(bModel.dateTime, null);
            if (dataSource.size() == maxCount) {
                updateWidgetImageAndText(context,  dataSource);
            }
        }

        MySongSheetV2Json cModel = getModel(2);
        if (!TextUtils.isEmpty(cModel.logo)) {
            Picasso.get().load(cModel.logo).transform(new RoundedCornersTransformation(8, 0)).into(imageTargets[2] = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom LoadedFrom) {
                    Bitmap bitmap1 = ImageUtils.createSquartRect(bitmap, 20);
                    dataSource.put(cModel.dateTime, bitmap1);

                    if (dataSource.size() == maxCount) {
                        updateWidgetImageAndText(context,  dataSource);
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    Bitmap originalBitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon_my);
                    Bitmap bitmap = ImageUtils.createSquartRect(originalBitmap1, 20);
                    dataSource.put(cModel.dateTime, bitmap);

                    if (dataSource.size() == maxCount) {
                        updateWidgetImageAndText(context,  dataSource);
                    }
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        } else {
            dataSource.put(cModel.dateTime, null);
            if (dataSource.size() == maxCount) {
                updateWidgetImageAndText(context,  dataSource);
            }
        }

        final  MySongSheetV2Json dModel = getModel(3);

        if ( !TextUtils.isEmpty(dModel.logo)) {
            Picasso.get().load(dModel.logo).transform(new RoundedCornersTransformation(8, 0)).into(imageTargets[3] = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom LoadedFrom) {
                    Bitmap bitmap1 = ImageUtils.createSquartRect(bitmap, 20);
                    dataSource.put(dModel.dateTime, bitmap1);

                    if (dataSource.size() == maxCount) {
                        updateWidgetImageAndText(context,  dataSource);
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    Bitmap originalBitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon_my);
                    Bitmap bitmap = ImageUtils.createSquartRect(originalBitmap1, 20);
                    dataSource.put(dModel.dateTime, bitmap);

                    if (dataSource.size() == maxCount) {
                        updateWidgetImageAndText(context,  dataSource);
                    }
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        } else {
            dataSource.put(dModel.dateTime, null);
            // When no slot started a load and maxCount is non-zero, this last check is where the
            // count is reached, and the push happens synchronously inside updateMySheetData.
            if (dataSource.size() == maxCount) {
                updateWidgetImageAndText(context,  dataSource);
            }
        }



    }
}
