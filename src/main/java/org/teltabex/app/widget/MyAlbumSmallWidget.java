package org.teltabex.app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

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
public class MyAlbumSmallWidget extends AppWidgetProvider {

    /**
     * Picasso holds a target only weakly; this keeps the last one until its callback has run.
     */
    private static Target imageTarget;


    /**
     * The small album widget always shows the first album in the collection list. It returns null
     * when the list is empty, and every caller then skips the update.
     */
    private static CollectionItemModel getModel(){
        List<CollectionItemModel> listData = CollectionDataManager.searchListByType(CollectionType.album);
        if(listData.isEmpty()){
            return null;
        }
        return listData.get(0);
    }

    /**
     * Returns null when no album exists. The caller leaves the click target unset in that case.
     */
    private static PendingIntent createIntentByName(Context context){
        CollectionItemModel itemModel = getModel();
        if (itemModel == null){
            return null;
        }
        Intent intent = new Intent(context, MainActivity.class);
        // The uri ends with the album's item id, so a tap opens that album's page.
        intent.putExtra("uri", "teltabex://music/album/" + itemModel.getItemId());
        // FLAG_CANCEL_CURRENT replaces any earlier matching pending intent, so the tap always
        // points at the album that is first now.
        return PendingIntent.getActivity(context, WidgeCodeJson.getCodeAction(), intent, PendingIntent.FLAG_IMMUTABLE  |PendingIntent.FLAG_CANCEL_CURRENT );
    }

    /**
     * This reads the model again instead of taking it from the loader. The title and link
     * therefore follow the list at redraw time, even if it changed while the icon was loading.
     */
    private static void updateWidgetKit(final Context context, Bitmap bitmap) {
        CollectionItemModel itemModel = getModel();
        if (itemModel == null){
            return;
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.my_album_small_widget);
        remoteViews.setTextViewText(R.id.title, itemModel.getTitle());
        PendingIntent pendingIntent = createIntentByName(context);
        if(pendingIntent != null){
            remoteViews.setOnClickPendingIntent(R.id.widgetid, pendingIntent);
        }
        // A null bitmap keeps the icon already shown.
        if(bitmap != null){
            remoteViews.setImageViewBitmap(R.id.icon, bitmap);
        }

        // Updating by ComponentName redraws every instance of this widget together.
        ComponentName component = new ComponentName(context, MyAlbumSmallWidget.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.updateAppWidget(component, remoteViews);
    }

    /**
     * Loads the first album's icon, then redraws the widget. Nothing is redrawn when there is no
     * album.
     */
    public static void updateImageByJson(final Context context) {
        CollectionItemModel itemModel = getModel();
        if (itemModel == null){
            return;
        }
        Picasso.get().load(itemModel.getIcon())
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

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        updateImageByJson(context);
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

}
