/*
 * Shows the user's current reading plan in a small widget, based on the static homePlanItem that
 * other code assigns. updateAction first draws the widget without a loaded bitmap, then starts a
 * Picasso load whose success redraws the whole view with the plan image. With no plan, the widget
 * shows the plan icon and fixed placeholder texts, and links to plan id 0. BiblePlanWidgetActivity
 * reads the same field, so one assignment feeds both widgets.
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

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.teltabex.app.R;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.module.bible.planModel.MyReadingPlanMetaModel;
import org.teltabex.app.utils.ImageUtils;

public class BiblePlanSmallWidget extends AppWidgetProvider {

    /**
     * Picasso holds a target only weakly; this keeps the last one until its callback has run.
     */
    private static Target imageTarget;

    /**
     * This is the shared plan state, and null means no plan. It is public and static, so whoever
     * sets it must call updateAction afterwards for the widget to change.
     */
    public static MyReadingPlanMetaModel homePlanItem;
    public static void updateAction(Context context) {
        if (homePlanItem != null) {
            String imageBibleUrl = homePlanItem.getPlanBase().imageUrl;
            // The load runs in the background. The call after it therefore usually shows the text
            // first, and a successful load later replaces the whole view with the image included.
            // Corners use radius 8 and margin 0.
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
            // A failed or still-pending load leaves this text-only view in place.
            updateCurrentWidgetView(context, null);
        } else {
            updateCurrentWidgetView(context, null);
        }
    }

    private static void updateCurrentWidgetView(final Context context, Bitmap imageBitMap) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.bible_plan_small_widget);
        int planID = 0;
        if(homePlanItem == null){
          // The icon comes from the plan drawable through convertBitMap with -1, and is shaped
          // with 16 as in the other widgets' fallback images.
          remoteViews.setImageViewBitmap(R.id.image,  ImageUtils.createSquartRect(DrawableTintColor.convertBitMap(R.drawable.bible_plan_icon,-1), 16));
          remoteViews.setTextViewText(R.id.content, "尚未加入读经计划");
          remoteViews.setTextViewText(R.id.progress, "当前进度：0/0");
          remoteViews.setTextViewText(R.id.widget_go_to, "去添加");
        }else {
            planID = homePlanItem.getPlanBase().id;
            remoteViews.setTextViewText(R.id.content, homePlanItem.getPlanBase().name);
            // todayIndex is zero-based and shown one-based. For example, index 4 shows 第5 followed
            // by the plan's unit text.
            int planDayIndex = homePlanItem.todayIndex();
            remoteViews.setTextViewText(R.id.progress, "第" + (planDayIndex + 1) + homePlanItem.getPlanBase().unitValue());
            remoteViews.setTextViewText(R.id.widget_go_to, "去读");
        }
        // A null bitmap skips this step. The image then keeps the icon set above, or the layout
        // default when there is a plan.
        if (imageBitMap != null) {
            remoteViews.setImageViewBitmap(R.id.image, imageBitMap);
        }

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("uri", "teltabex://biblePlan/" +planID );

        int requestCode = WidgeCodeJson.getCodeAction();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode,
                intent,  PendingIntent.FLAG_IMMUTABLE);


        // The root, the image and the go button all open the same plan link.
        remoteViews.setOnClickPendingIntent(R.id.widgetid, pendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.image, pendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.widget_go_to, pendingIntent);




        AppWidgetManager am = AppWidgetManager.getInstance(context);
        ComponentName provider = new ComponentName(context, BiblePlanSmallWidget.class);

        // Updating by ComponentName applies the view to every instance of this provider.
        am.updateAppWidget(provider, remoteViews);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each periodic update rebuilds from the current homePlanItem and reloads the image.
        updateAction(context);
    }

    @Override
    public void onEnabled(Context context) {
        updateAction(context);
    }

    @Override
    public void onDisabled(Context context) {
    }
}
