/*
 * Fetches today's daily entry and shows its section label in a home-screen widget, without an
 * image. The section label and title are linked to that passage, and two buttons open the "book"
 * and "daily" screens. initData requests the entry on an IO thread and, on the main thread, passes
 * a non-null result to updateCurrentWidgetView. That method builds one RemoteViews and applies it
 * to every placed instance of this provider. Both periodic updates and the first placement start
 * this same fetch.
 */
package org.teltabex.app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.teltabex.app.R;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.model.BibleVerseWidgetJson;
import org.teltabex.app.model.DaySimple;
import org.teltabex.app.model.api.ApiManager;

public class BibleAndPrayWidget extends AppWidgetProvider {

    /**
     * Rebuilds the whole widget view from the entry. A null entry leaves the widget unchanged.
     * Only the section label is filled in here, while title_label gets just a click target.
     */
    private static void updateCurrentWidgetView(Context context, DaySimple item){
        if(item==null){
            return;
        }
        BibleVerseWidgetJson daySimple = item.getWidgetJson();
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.bible_and_pray_widget);


        remoteViews.setTextViewText(R.id.bible_chapter,daySimple.sectionStr);
        String defaultSelectItem0 = item.getBibleTemplateIndex( 0);
        String defaultSelectItem1 = item.getBibleTemplateIndex( 1);
        String defaultSelectItem2 = item.getBibleTemplateIndex( 2);

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("uri", "teltabex://bible/" +defaultSelectItem0+"/"+defaultSelectItem1+"/"+defaultSelectItem2 );
        // FLAG_CANCEL_CURRENT drops any older matching pending intent with this request code, so
        // the uri extra from this update is the one delivered. Extras alone do not make intents
        // distinct.
        int requestCode = WidgeCodeJson.getCodeAction();
        PendingIntent pendingIntent = PendingIntent.getActivity(context,requestCode,
                intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.title_label, pendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.bible_chapter, pendingIntent);

        addOnClickToPrayAction(context, remoteViews);
        AppWidgetManager am = AppWidgetManager.getInstance(context);
        ComponentName provider = new ComponentName(context, BibleAndPrayWidget.class);
        // The list holds every instance of this provider, so all copies show the same content. An
        // empty list updates nothing.
        int[] appWidgetIds = am.getAppWidgetIds(provider);
        am.updateAppWidget(appWidgetIds,remoteViews);


    }
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
                                          int appWidgetId, Bundle newOptions) {
        // A size or options change only calls the base class, so the layout is not rebuilt here.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The given ids are not used, because the update after the fetch covers all instances.
        initData(context);
    }



    private static PendingIntent createIntentByName(Context context, String name) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("uri", "teltabex://" + name);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, WidgeCodeJson.getCodeAction(),
                intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    private static void addOnClickToPrayAction(Context context, RemoteViews remoteViews) {
        // "book" opens from pray_jinwen and "daily" from pray_rike.
        PendingIntent pendintWwid = createIntentByName(context, "daily");
        remoteViews.setOnClickPendingIntent(R.id.pray_jinwen, createIntentByName(context,  "book"));
        remoteViews.setOnClickPendingIntent(R.id.pray_rike, pendintWwid);
    }
    public static void initData( final Context context) {
        // The key is today's date in the device locale as year-month-day. The update runs on the
        // main thread through observeOn.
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
    public void onEnabled(Context context) {
        // This runs when the first instance is placed, so it shows data at once.
        initData(context);
    }
    @Override
    public void onDisabled(Context context) {
    }
}
