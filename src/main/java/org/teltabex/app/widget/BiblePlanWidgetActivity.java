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
import org.teltabex.app.module.bible.planModel.MyReadingPlanMetaModel;
import org.teltabex.app.utils.ImageUtils;

public class BiblePlanWidgetActivity extends AppWidgetProvider {

    /**
     * Picasso holds a target only weakly; this keeps the last one until its callback has run.
     */
    private static Target imageTarget;



    /**
     * Rebuilds the whole view from the shared plan. The bitmap is used only when a plan exists.
     */
    private static void updateCurrentWidgetView(Context context, Bitmap imageBitMap) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.bible_plan_widget_layout);
        int planID = 0;
        // homePlanItem() reads the shared field on each call, so every access in this method sees
        // the value current at that moment.
        if(homePlanItem() == null){
            remoteViews.setImageViewResource(R.id.image,  R.drawable.bible_plan_icon);
            remoteViews.setTextViewText(R.id.content, "尚未加入读经计划");
            remoteViews.setTextViewText(R.id.progress, "当前进度：0/0");
            remoteViews.setTextViewText(R.id.widget_go_to, "去添加");
        }else {
            List<Integer> s1 =  homePlanItem().getRecordBaseData().readItems;
            // The label is cleared first, so it stays blank when there are no recorded readings.
            remoteViews.setTextViewText(R.id.alertTitle,"");
            if(s1!=null){
                // todayIndex is boxed to an Integer, so contains compares by value. For example,
                // readItems [0, 1, 2] with todayIndex 2 shows the read-today label, and todayIndex
                // 3 shows the not-read label.
                if(s1.contains(homePlanItem().todayIndex())){
                    remoteViews.setTextViewText(R.id.alertTitle,"今日已读");
                }else {
                    remoteViews.setTextViewText(R.id.alertTitle,"今日未读");
                }
            }
            if (imageBitMap != null) {
                remoteViews.setImageViewBitmap(R.id.image, imageBitMap);
            }
            planID = homePlanItem().getPlanBase().id;
  remoteViews.setTextViewText(R.id.content, homePlanItem().getPlanBase().name);
            int planDayIndex = homePlanItem().todayIndex();
            // The zero-based index is shown one-based. For example, index 0 shows 第1 followed by
            // the unit text.
            remoteViews.setTextViewText(R.id.progress, "第" + (planDayIndex + 1) + homePlanItem().getPlanBase().unitValue());

            remoteViews.setTextViewText(R.id.widget_go_to, "去读");

        }

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("uri", "teltabex://biblePlan/" +planID );

        int requestCode = WidgeCodeJson.getCodeAction();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode,
                intent, PendingIntent.FLAG_IMMUTABLE);


        // The root, the image and the go button share one plan link.
        remoteViews.setOnClickPendingIntent(R.id.widgetid, pendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.image, pendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.widget_go_to, pendingIntent);




        AppWidgetManager am = AppWidgetManager.getInstance(context);
        ComponentName provider = new ComponentName(context, BiblePlanWidgetActivity.class);

        // Updating by ComponentName covers every instance of this provider.
        am.updateAppWidget(provider, remoteViews);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        updateAction(context);
    }
    /**
     * This widget keeps no plan of its own. Whatever sets BiblePlanSmallWidget.homePlanItem also
     * decides what this widget shows.
     */
    public static MyReadingPlanMetaModel homePlanItem(){
        return BiblePlanSmallWidget.homePlanItem;
    }
    public static void updateAction(Context context) {
        if (homePlanItem() != null) {
            String imageBibleUrl = homePlanItem().getPlanBase().imageUrl;
            // As in the small widget, the view below is applied right away, and a successful load
            // rebuilds it with the image shaped with 20. The newest target replaces imageTarget.
            Picasso.get().load(imageBibleUrl).transform(new RoundedCornersTransformation(8, 0)).into(imageTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    bitmap = ImageUtils.createSquartRect(bitmap, 20);
                    updateCurrentWidgetView(context, bitmap);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
            updateCurrentWidgetView(context, null);
        } else {
            updateCurrentWidgetView(context, null);
        }
    }
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Each periodic update reloads the image and rebuilds the view from the shared plan.
        updateAction(context);
    }
}
