/*
 * Fetches today's daily entry and shows its verse and section in a widget whose whole surface
 * opens that passage. initData requests the entry on an IO thread, and on the main thread
 * updateCurrentWidgetView fills in the texts and the click target. That method then hands the same
 * RemoteViews to loadImageIcon and applies it to every instance. When the splash image arrives,
 * the callback sets it on that shared RemoteViews and applies it again by ComponentName. onReceive
 * also stores a BibleVerseWidgetJson passed as the "info" extra, before the normal widget
 * dispatch.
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
import android.widget.RemoteViews;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.model.BibleVerseWidgetJson;
import org.teltabex.app.model.DaySimple;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.utils.ImageUtils;

public class BibleWidgetActivity extends AppWidgetProvider {

    /**
     * Picasso holds a target only weakly; this keeps the last one until its callback has run.
     */
    private static Target imageTarget;

    /**
     * Set from the "info" extra in onReceive when it has the right type, and otherwise left as it
     * was.
     */
    BibleVerseWidgetJson daySimple;



    /**
     * Public and static, so any caller holding an entry can refresh the widget. A null entry is
     * ignored.
     */
    public static void updateCurrentWidgetView(Context context, DaySimple item) {
        if (item == null) {
            return;
        }
        AppWidgetManager am = AppWidgetManager.getInstance(context);
        ComponentName provider = new ComponentName(context, BibleWidgetActivity.class);
        int[] appWidgetIds = am.getAppWidgetIds(provider);
        BibleVerseWidgetJson daySimple = item.getWidgetJson();
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.bible_version_widget_layout);
        remoteViews.setTextViewText(R.id.content  ,daySimple.verse);
        remoteViews.setTextViewText(R.id.bibleinfo,daySimple.sectionStr);
        String template = item.getBibleTemplateIndex( 0);
        String chapter = item.getBibleTemplateIndex( 1);
        String section = item.getBibleTemplateIndex( 2);

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("uri", "teltabex://bible/" +template+"/"+chapter+"/"+section );
        int requestCode =  WidgeCodeJson.getCodeAction();
        // FLAG_CANCEL_CURRENT replaces an older matching intent with this request code, so its uri
        // extra is current.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode,   intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The click target is the widget root, so a tap anywhere opens the passage.
        remoteViews.setOnClickPendingIntent(R.id.widgetid,pendingIntent);
        // The load starts before the update below. Picasso delivers a cached image synchronously
        // inside into, and the image is then already on this shared RemoteViews when it is
        // applied. Otherwise the text appears first and the callback applies the view again with
        // the image.
        loadImageIcon(item.getSplash(), remoteViews);
        am.updateAppWidget(appWidgetIds,remoteViews);



    }
    /**
     * Changes the caller's RemoteViews rather than building a new one. The text settings made
     * before are therefore kept when the image is applied.
     */
    private static void loadImageIcon( String url, RemoteViews remoteViews){
        Picasso.get().load(url).transform(new RoundedCornersTransformation(8, 0)).into(imageTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // The bitmap is shaped with 18 after the corner transformation with radius 8 and
                // margin 0.
                bitmap = ImageUtils.createSquartRect(bitmap,18);
                remoteViews.setImageViewBitmap(R.id.image,bitmap);
                // No Context is passed in, so the application-wide instance from AppContext is
                // used to reach the widget manager.
                AppWidgetManager am = AppWidgetManager.getInstance(AppContext.getInstance());
                ComponentName provider = new ComponentName(AppContext.getInstance(), BibleWidgetActivity.class);
                am.updateAppWidget(provider,remoteViews);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
    }
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        initData(context);
    }

    public static void  initData(final Context context){
        // The key is today's date in the device locale as year-month-day. Results reach
        // updateCurrentWidgetView on the main thread.
        ApiManager.getInstence().getDataService()
                .getDailySimple(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()))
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
                        updateCurrentWidgetView(context,item);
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
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getSerializableExtra gives null when the extra is absent, and instanceof is false for
        // null, so the field changes only for a real BibleVerseWidgetJson.
        Serializable daySimple = intent.getSerializableExtra("info");
        if (daySimple instanceof BibleVerseWidgetJson){
            this.daySimple = (BibleVerseWidgetJson)daySimple;

        }
        // The base onReceive sends widget broadcasts on to onUpdate, onEnabled and onDeleted. It
        // must run, or those callbacks would never be reached.
        super.onReceive(context, intent);
    }
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Fetches data as soon as the first instance is placed.
        initData(context);
    }
}
