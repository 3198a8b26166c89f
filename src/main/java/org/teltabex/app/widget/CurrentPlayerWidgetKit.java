/*
 * Draws the home-screen player widget for the track held in AudioServiceWrap.currentPlayitemMusic,
 * showing its title, artist, album art and a play or pause button. The public
 * updateAppWidget(Context) starts a Picasso load of the album art. Only the load's success
 * callback calls the private overload, which builds the RemoteViews and pushes them to every
 * instance of this provider. onUpdate and onEnabled both take that path, so nothing new is shown
 * until an image arrives, and a failed load redraws nothing.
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

import org.teltabex.app.AudioServiceWrap;
import org.teltabex.app.R;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.music.MusicService;
import org.teltabex.app.utils.ImageUtils;

/**
 * Implementation of App Widget functionality.
 */
public class CurrentPlayerWidgetKit extends AppWidgetProvider {

    /**
     * Picasso holds a target only weakly; this keeps the last one until its callback has run.
     */
    private static Target imageTarget;



    /**
     * The current track is read again here, when the image arrives, not passed in from the load;
     * with no track it returns without touching the widget.
     */
    private static void updateAppWidget(Context context, Bitmap bitmap) {
        MusicItem itemMusic = AudioServiceWrap.currentPlayitemMusic;
        if (itemMusic == null){
            return;
        }
        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.current_player_widget_kit);
        views.setTextViewText(R.id.name, itemMusic.getTitle());
        views.setTextViewText(R.id.singer_name, itemMusic.getArtist());
        if(bitmap != null) {
            views.setImageViewBitmap(R.id.album_image, bitmap);
        }
        Intent intent = new Intent(context, MusicService.class);
        int srcID;
        // The button sends the opposite of the present state: while playing it asks MusicService
        // for "pause", otherwise for "play", and the label and icon match that action.
        if(AudioServiceWrap.isPlayingState) {
            intent.setAction("pause");
            views.setTextViewText(R.id.play_state, "暂停");
            srcID = R.drawable.live_stop;
        }else{
            views.setTextViewText(R.id.play_state, "播放");
            intent.setAction("play");
            srcID = R.drawable.play_action;
        }
        // The icon is drawn as a bitmap over colorWhite, so the layout's own tint is not relied on.
        views.setImageViewBitmap(R.id.play_image, DrawableTintColor.convertBitMap(srcID, DrawableTintColor.getColor(R.color.colorWhite)));

        // FLAG_UPDATE_CURRENT keeps a matching PendingIntent and swaps in this intent's extras;
        // FLAG_IMMUTABLE states mutability, which apps targeting Android 12 must do.
        PendingIntent pendingIntent3 = PendingIntent.getService(context, WidgeCodeJson.getCodeAction(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.play_btn, pendingIntent3);
        views.setOnClickPendingIntent(R.id.album_image, openMusicPlayer(context));
        // Instruct the widget manager to update the widget
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName provideName = new ComponentName(context, CurrentPlayerWidgetKit.class);
        // Updating by ComponentName replaces the views of every instance of this provider at once.
        appWidgetManager.updateAppWidget(provideName, views);
    }

    /**
     * Opens MainActivity with the player screen named in the "uri" extra; FLAG_CANCEL_CURRENT
     * drops any earlier matching PendingIntent before the new one is made.
     */
    private static PendingIntent openMusicPlayer(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("uri", "teltabex://music/player");
        return PendingIntent.getActivity(context, WidgeCodeJson.getCodeAction(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        updateAppWidget(context);
    }

    /**
     * Picasso rounds the corners with radius 8 and no margin, and the success callback passes the
     * result through ImageUtils.createSquartRect with 20 before drawing.
     */
    public static void updateAppWidget(Context context) {
        MusicItem itemMusic = AudioServiceWrap.currentPlayitemMusic;
        if (itemMusic == null){
            return;
        }
        Picasso.get().load(itemMusic.getAlbumArtSrc())
                .transform(new RoundedCornersTransformation(8, 0))
                .into(imageTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        //load success然后在这里处理即可
                        Bitmap betmap = ImageUtils.createSquartRect(bitmap, 20);
                        updateAppWidget(context, betmap);
                    }

                    // A failed load draws nothing, so the title and button are not refreshed
                    // either.
                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        //加载失败
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        //加载之前
                    }
                });

    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
        updateAppWidget(context);
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }
}
