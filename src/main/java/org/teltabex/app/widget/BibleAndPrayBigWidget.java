/*
 * Fetches today's daily entry from the API, loads its splash image with Picasso, and pushes a
 * large home-screen widget showing the verse, its section label, the image and tap targets.
 * initData sends the request on an IO thread and receives the result on the main thread. onNext
 * passes the entry to updateImageBitMap, whose Picasso target calls updateCurrentWidgetView:
 * possibly first with the app icon while loading, then with the loaded bitmap or the fallback
 * icon. Each call builds one fresh RemoteViews and applies it to every placed instance of this
 * provider. The static imageTarget links a running load to its callback.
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
import android.widget.RemoteViews;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.teltabex.app.R;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.model.BibleVerseWidgetJson;
import org.teltabex.app.model.DaySimple;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.utils.ImageUtils;

public class BibleAndPrayBigWidget extends AppWidgetProvider {

    /**
     * Picasso holds a target only weakly; this keeps the last one until its callback has run.
     */
    private static Target imageTarget;

    /**
     * Builds the whole widget from the entry and the given bitmap. A null entry leaves the widget
     * as it is. The view is rebuilt from scratch, so each call must set every text, image and
     * click target again.
     */
    private static void updateCurrentWidgetView(Context context, DaySimple item,Bitmap imageBitMap){
        if(item==null){
            return;
        }
        BibleVerseWidgetJson daySimple = item.getWidgetJson();
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.bible_and_pray_big_widget);
        remoteViews.setTextViewText(R.id.bible_chapter,daySimple.sectionStr);
        remoteViews.setTextViewText(R.id.title_label,daySimple.verse);
        remoteViews.setImageViewBitmap(R.id.image,imageBitMap);

        String template = item.getBibleTemplateIndex(0);
        String chapter = item.getBibleTemplateIndex(1);
        String section = item.getBibleTemplateIndex(2);

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("uri", "teltabex://bible/" +template+"/"+chapter+"/"+section );
        // FLAG_CANCEL_CURRENT is needed because extras are not part of PendingIntent matching.
        // Without it, an earlier matching intent with the same request code would keep delivering
        // its old uri. With it, the uri built in this call is the one sent.
        int requestCode = WidgeCodeJson.getCodeAction();
        PendingIntent pendingIntent = PendingIntent.getActivity(context,requestCode,
                intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The verse text and the section label share one intent, so a tap on either opens the same
        // passage.
        remoteViews.setOnClickPendingIntent(R.id.title_label, pendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.bible_chapter, pendingIntent);

        addOnClickToPrayAction(context, remoteViews);
        AppWidgetManager am = AppWidgetManager.getInstance(context);
        ComponentName provider = new ComponentName(context, BibleAndPrayBigWidget.class);
        // Every instance of this provider gets the same view. If none are placed, the array is
        // empty and the update reaches nothing.
        int[] appWidgetIds = am.getAppWidgetIds(provider);
        am.updateAppWidget(appWidgetIds,remoteViews);


    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The given ids are not used, because updateCurrentWidgetView updates all instances itself
        // once the data arrives.
        initData(context);
    }

    private static void updateImageBitMap( final Context context, final DaySimple item){

        String imageBibleUrl = item.getSplash();
        // The rounded-corner transformation uses radius 8 and margin 8 before the callback shapes
        // the bitmap further. Each new load replaces imageTarget, so only the newest target stays
        // referenced.
        Picasso.get().load(imageBibleUrl).transform(new RoundedCornersTransformation(8, 8)).into(imageTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // A loaded image is shaped with 20, while both icon fallbacks below use 16.
                Bitmap bitmapN = ImageUtils.createSquartRect(bitmap,20);
                updateCurrentWidgetView(context,item,bitmapN);

            }
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // Fall back to the app icon when the splash image cannot be loaded
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon_my);
                // A failed load still updates the widget, so the text appears together with the
                // app icon.
                Bitmap bitmapN = ImageUtils.createSquartRect(bitmap,16);
                updateCurrentWidgetView(context,item,bitmapN);
            }
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                // Picasso calls this before an image that is not already in memory arrives. The
                // widget therefore shows the text and the icon right away, and is redrawn when
                // onBitmapLoaded follows.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon_my);
                Bitmap bitmapN = ImageUtils.createSquartRect(bitmap,16);
                updateCurrentWidgetView(context,item,bitmapN);
            }
        });
    }


    static PendingIntent createIntentByName(Context context, String name, int requestCode) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("uri", "teltabex://" + name);
        PendingIntent pendingIntent = PendingIntent.getActivity(context,requestCode,
                intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    private static void addOnClickToPrayAction(Context context, RemoteViews remoteViews) {
        // The "book" link goes on pray_jinwen and the "daily" link on pray_rike. Each link asks
        // for its own request code.
        PendingIntent pendintWwid = createIntentByName(context, "daily",WidgeCodeJson.getCodeAction());
        remoteViews.setOnClickPendingIntent(R.id.pray_jinwen, createIntentByName(context,  "book",WidgeCodeJson.getCodeAction()));
        remoteViews.setOnClickPendingIntent(R.id.pray_rike, pendintWwid);
    }

    public static void initData( final Context context) {
        // The request key is today's date in the device locale, formatted as year-month-day.
        // Results are observed on the main thread because Picasso's into and the later widget
        // updates run there.
        ApiManager.getInstence().getDataService().getDailySimple(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DaySimple>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(DaySimple item) {
                        if(item==null){
                            return ;
                        }
                        // Only a non-null entry goes on to the image load, and that load in turn
                        // triggers the widget update.
                        updateImageBitMap(context,item);
                    }
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    @Override
    public void onEnabled(Context context) {
        // This runs when the first instance is placed, so a new widget fills with data without
        // waiting for the next periodic update.
        initData(context);
    }
    @Override
    public void onDisabled(Context context) {
    }
}
