/*
 * Fills a four-slot widget from the first four albums in the album collection. Each slot shows a
 * title and a rounded icon, and both open that album; all_btn opens the collection.
 * updateRecentlyWidgetData starts up to four image loads and gathers their results in a map keyed
 * by album id. When a put brings the map to the expected number of distinct keys, that callback
 * calls updateWidgetImageAndText, which builds the RemoteViews and pushes them to every instance.
 * getModel pads the list with placeholder models, so each slot always has a model, and the shared
 * imageTargets slots are overwritten by each later refresh.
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

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.teltabex.app.R;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.musicv2.collection.CollectionDataManager;
import org.teltabex.app.musicv2.collection.CollectionItemModel;
import org.teltabex.app.musicv2.collection.CollectionType;
import org.teltabex.app.utils.ImageUtils;

/**
 * Implementation of App Widget functionality.
 */
public class MyAlbumWidgetKit extends AppWidgetProvider {

    /**
     * Picasso holds a target only weakly; these keep each slot's last one until its callback has
     * run.
     */
    private static final Target[] imageTargets = new Target[4];

    /**
     * Runs once the map is full. Each slot looks up its bitmap by the model's id, so slots with
     * the same id show the same bitmap, and an id with no entry or a null entry gives a null
     * bitmap.
     */
    private static void updateWidgetImageAndText(Context context, Map<String, Bitmap> dataSource){
        if(dataSource == null){
            return;
        }

        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.my_album_widget_kit);
        {
            // getModel is queried again here instead of reusing the models the loads were started
            // with, so the collection is read once more for each slot.
            CollectionItemModel itemModel = getModel(0);
            if (itemModel != null) {
                views.setTextViewText(R.id.a_title, itemModel.getTitle());
                views.setImageViewBitmap(R.id.a_icon, dataSource.get(itemModel.getItemId()));
            }
        }

        {
            CollectionItemModel itemModel = getModel(1);
            if (itemModel != null) {
                views.setTextViewText(R.id.b_title, itemModel.getTitle());
                views.setImageViewBitmap(R.id.b_icon, dataSource.get(itemModel.getItemId()));
            }
        }


        {
            CollectionItemModel itemModel = getModel(2);
            if (itemModel != null) {
                views.setTextViewText(R.id.c_title, itemModel.getTitle());
                views.setImageViewBitmap(R.id.c_icon, dataSource.get(itemModel.getItemId()));
            }
        }

        {
            CollectionItemModel itemModel = getModel(3);
            if (itemModel != null) {
                views.setTextViewText(R.id.d_title, itemModel.getTitle());
                views.setImageViewBitmap(R.id.d_icon, dataSource.get(itemModel.getItemId()));
            }
        }


        // The all_btn target uses index -1, the one case in createIntentByName that opens the
        // whole collection instead of one album.
        views.setOnClickPendingIntent(R.id.all_btn, createIntentByName(context, -1));
        // Clicks are attached after the slot content, to the same views, and the finished views
        // then replace those of every instance of this provider.
        addOnClickToPrayAction(context, views);


        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName provideName = new ComponentName(context, MyAlbumWidgetKit.class);
        appWidgetManager.updateAppWidget(provideName, views);
    }

    /**
     * Maps a slot index to a tap target. -1 opens the collection screen, and 0 to 3 open the album
     * at that index, named by its id in the uri extra. Every PendingIntent takes its request code
     * from WidgeCodeJson.getCodeAction(), and FLAG_CANCEL_CURRENT drops any earlier matching one
     * before making the new one.
     */
    private static PendingIntent createIntentByName(Context context, int i){
        if (i == -1){
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("uri", "teltabex://collection");
            return PendingIntent.getActivity(context, WidgeCodeJson.getCodeAction(), intent, PendingIntent.FLAG_IMMUTABLE  |PendingIntent.FLAG_CANCEL_CURRENT );
        }else {
            // For an index past the end of the list this is a placeholder model, so the link
            // carries the placeholder's id.
            CollectionItemModel itemModel = getModel(i);
            if (itemModel == null) {
                return null;
            }
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("uri", "teltabex://music/album/" + itemModel.getItemId());
            return PendingIntent.getActivity(context, WidgeCodeJson.getCodeAction(), intent, PendingIntent.FLAG_IMMUTABLE  |PendingIntent.FLAG_CANCEL_CURRENT );
        }
    }

    /**
     * A slot's title and icon share one PendingIntent, so tapping either opens the same album.
     */
    private static void addOnClickToPrayAction(Context context, RemoteViews views){
        {
            PendingIntent pendingIntent = createIntentByName(context, 0);
            if (pendingIntent != null) {
                views.setOnClickPendingIntent(R.id.a_title, pendingIntent);
                views.setOnClickPendingIntent(R.id.a_icon, pendingIntent);
            }
        }
        {
            PendingIntent pendingIntent = createIntentByName(context, 1);
            if (pendingIntent != null) {
                views.setOnClickPendingIntent(R.id.b_title, pendingIntent);
                views.setOnClickPendingIntent(R.id.b_icon, pendingIntent);
            }
        }
        {
            PendingIntent pendingIntent = createIntentByName(context, 2);
            if (pendingIntent != null) {
                views.setOnClickPendingIntent(R.id.c_icon, pendingIntent);
                views.setOnClickPendingIntent(R.id.c_title, pendingIntent);
            }
        }
        {
            PendingIntent pendingIntent = createIntentByName(context, 3);
            if (pendingIntent != null) {
                views.setOnClickPendingIntent(R.id.d_title, pendingIntent);
                views.setOnClickPendingIntent(R.id.d_icon, pendingIntent);
            }
        }
    }

    /**
     * Never returns null. An index inside the list gives that album, and any larger index gives a
     * fresh model with idValue "-1"; with 2 albums, indexes 0 and 1 are real and 2 and 3 are
     * placeholders. getModel(-1) would reach listData.get(-1), so callers handle -1 before calling
     * it. The list is fetched anew on each call.
     */
    private static CollectionItemModel getModel(int index){
        List<CollectionItemModel> listData = CollectionDataManager.searchListByType(CollectionType.album);
        if (listData.size() > index){
            return listData.get(index);
        }else {
            CollectionItemModel itemModel = new CollectionItemModel();
            itemModel.idValue = "-1";
            return itemModel;
        }
    }


    /**
     * All instances are refreshed together, so the ids passed in are not used.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        updateRecentlyWidgetData(context);
    }


    /**
     * Each call makes its own map and key count, so callbacks of one refresh never add to another
     * refresh's map. The four slots take the same steps: a non-empty icon starts a Picasso load
     * with corner radius 8 and no margin, while an empty icon stores a null entry at once. Every
     * outcome (success, failure or no icon) puts exactly one entry under the slot's id and then
     * checks the size. If some callback never runs, that refresh never reaches maxCount and never
     * redraws.
     */
    public static void updateRecentlyWidgetData(final Context context){
        final List<CollectionItemModel> listData = CollectionDataManager.searchListByType(CollectionType.album);
        // The map is shared by all callbacks. Its size is the only completion signal.
        final Map<String, Bitmap> dataSource = new HashMap<>();


        // maxCount is the number of distinct keys the four slots will put. Placeholder slots share
        // one id, so they count once. For example, with 2 albums the redraw fires after the 3rd
        // entry arrives; with 0 albums it fires after the single placeholder entry.
        final Set<String> slotKeys = new HashSet<>();
        // Counting distinct ids rather than slots keeps the size check reachable when ids repeat:
        // four slots with two equal ids can only ever fill three keys.
        for (int i = 0; i < 4; i++) {
            slotKeys.add(getModel(i).getItemId());
        }
        final int maxCount = slotKeys.size();
        // The model is final so the anonymous callbacks can capture it and put under its id when
        // they run.
        final CollectionItemModel aModel = getModel(0);
        if (!TextUtils.isEmpty(aModel.getIcon())) {
            Picasso.get().load(aModel.getIcon())
                    .transform(new RoundedCornersTransformation(8, 0))
                    .into(imageTargets[0] = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            //load success然后在这里处理即可
                            Bitmap betmap = ImageUtils.createSquartRect(bitmap, 20);
                            dataSource.put(aModel.getItemId(), betmap);
                            // The check repeats after each put. Once the map is full, any further
                            // put under a known key redraws again; with 0 albums and an empty
                            // placeholder icon, all four slots redraw.
                            if (dataSource.size() == maxCount) {
                                updateWidgetImageAndText(context, dataSource);
                            }
                        }

                        // A failed load falls back to the app_icon_my drawable, shaped the same
                        // way as a loaded image, so a failing slot still adds its key and the
                        // refresh can finish.
                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            //加载失败
                            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon_my);
                            bitmap = ImageUtils.createSquartRect(bitmap, 20);
                            dataSource.put(aModel.getItemId(), bitmap);
                            if (dataSource.size() == maxCount) {
                                updateWidgetImageAndText(context, dataSource);
                            }
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                            //加载之前
                        }
                    });

        }else {
            // A slot with no icon still counts: a null value is stored so the key adds to the
            // size, and the slot later gets a null bitmap.
            dataSource.put(aModel.getItemId(), null);
            if (dataSource.size() == maxCount) {
                updateWidgetImageAndText(context, dataSource);
            }
        }
        // Slot 1 repeats slot 0's steps with its own model and imageTargets entry.
        final CollectionItemModel bModel = getModel(1);
        if (!TextUtils.isEmpty(bModel.getIcon())) {
            Picasso.get().load(bModel.getIcon())
                    .transform(new RoundedCornersTransformation(8, 0))
                    .into(imageTargets[1] = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            //load success然后在这里处理即可
                            Bitmap betmap = ImageUtils.createSquartRect(bitmap, 20);
                            dataSource.put(bModel.getItemId(), betmap);
                            if (dataSource.size() == maxCount) {
                                updateWidgetImageAndText(context, dataSource);
                            }
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            //加载失败
                            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon_my);
                            bitmap = ImageUtils.createSquartRect(bitmap, 20);
                            dataSource.put(bModel.getItemId(), bitmap);
                            if (dataSource.size() == maxCount) {
                                updateWidgetImageAndText(context, dataSource);
                            }
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                            //加载之前
                        }
                    });

        }else {
            dataSource.put(bModel.getItemId(), null);
            if (dataSource.size() == maxCount) {
                updateWidgetImageAndText(context, dataSource);
            }
        }

        // Slot 2 takes the same steps again.
        final CollectionItemModel cModel = getModel(2);
        if (!TextUtils.isEmpty(cModel.getIcon())) {
            Picasso.get().load(cModel.getIcon())
                    .transform(new RoundedCornersTransformation(8, 0))
                    .into(imageTargets[2] = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            //load success然后在这里处理即可
                            Bitmap betmap = ImageUtils.createSquartRect(bitmap, 20);
                            dataSource.put(cModel.getItemId(), betmap);
                            if (dataSource.size() == maxCount) {
                                updateWidgetImageAndText(context, dataSource);
                            }
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            //加载失败
                            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon_my);
                            bitmap = ImageUtils.createSquartRect(bitmap, 20);
                            dataSource.put(cModel.getItemId(), bitmap);
                            if (dataSource.size() == maxCount) {
                                updateWidgetImageAndText(context, dataSource);
                            }
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                            //加载之前
                        }
                    });

        }else {
            dataSource.put(cModel.getItemId(), null);
            if (dataSource.size() == maxCount) {
                updateWidgetImageAndText(context, dataSource);
            }
        }

        // Same steps for slot 3. With fewer than four albums the placeholder slots also add
        // entries. They share one key, which maxCount already counts.
        final CollectionItemModel dModel = getModel(3);
        // Assigning into imageTargets[3] replaces any target from an earlier refresh, which is
        // then left with no strong reference.
        if (!TextUtils.isEmpty(dModel.getIcon())) {
            Picasso.get().load(dModel.getIcon())
                    .transform(new RoundedCornersTransformation(8, 0))
                    .into(imageTargets[3] = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            //load success然后在这里处理即可
                            Bitmap betmap = ImageUtils.createSquartRect(bitmap, 20);
                            dataSource.put(dModel.getItemId(), betmap);
                            if (dataSource.size() == maxCount) {
                                updateWidgetImageAndText(context, dataSource);
                            }
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            //加载失败
                            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon_my);
                            bitmap = ImageUtils.createSquartRect(bitmap, 20);
                            dataSource.put(dModel.getItemId(), bitmap);
                            if (dataSource.size() == maxCount) {
                                updateWidgetImageAndText(context, dataSource);
                            }
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                            //加载之前
                        }
                    });

        }else {
            dataSource.put(dModel.getItemId(), null);
            if (dataSource.size() == maxCount) {
                updateWidgetImageAndText(context, dataSource);
            }
        }

    }

    /**
     * Also refreshes when the first instance is added.
     */
    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
        updateRecentlyWidgetData(context);
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }
}
