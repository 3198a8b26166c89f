/*
 * Gathers the widget refresh entry points, grouped by the kind of data that changed, and supplies
 * random request codes for widget PendingIntents.
 */
package org.teltabex.app.widget;

import android.content.Context;

import java.util.Random;

import org.teltabex.app.AppContext;

public class WidgeCodeJson {


    /**
     * 随机请求码，以免 PendingIntent 冲突
     *
     */
    public static int getCodeAction() {
        // Each call builds a new Random and draws from the full int range, negatives included. The
        // request code only needs to differ between intents that carry different extras.
        return new Random().nextInt();
    }

    public static void  updateMySheet() {
        MySheetSmallWidget.updateImageByJson(AppContext.getInstance());
        MySheetWidgetKit.updateMySheetData(AppContext.getInstance());//4个圆角歌单封面
    }

    public static void updateMyCollectionAlubm() {
        MyAlbumSmallWidget.updateImageByJson(AppContext.getInstance());
        MyAlbumWidgetKit.updateRecentlyWidgetData(AppContext.getInstance());
    }

    public static void updateBiblePlan() {
        BiblePlanSmallWidget.updateAction(AppContext.getInstance());
        BiblePlanWidgetActivity.updateAction(AppContext.getInstance());
        RecentlyReadBibleWidget.updateRecentlyWidgetData(AppContext.getInstance());
    }


    /**
     * Refreshes every listed provider. The two image widgets in this package push their views
     * later from Picasso callbacks, so this method can return before those widgets change.
     */
    public static void updateAllWidget(Context context ) {
        BibleAndPrayBigWidget.initData(context);
        BibleAndPrayWidget.initData(context);
        BiblePlanSmallWidget.updateAction(context);
        BiblePlanWidgetActivity.updateAction(context);
        BibleWidgetActivity.initData(context);
        CurrentPlayerWidgetKit.updateAppWidget(context);
        MyAlbumWidgetKit.updateRecentlyWidgetData(context);
        MyAlbumSmallWidget.updateImageByJson(context);
        MySheetWidgetKit.updateMySheetData(context);
        MySheetSmallWidget.updateImageByJson(context);

        RecentlyReadBibleWidget.updateRecentlyWidgetData(context);
    }
}
