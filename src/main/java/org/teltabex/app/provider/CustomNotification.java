/*
 * Builds the media notification for MusicService from two RemoteViews layouts. Both layouts show
 * the track's title and album, and only the expanded one also shows the artist. The play or pause
 * icon follows the service's current state. The previous, play/pause, next and close buttons send
 * intents back to the service, and tapping the body opens NewMusicPadActivity. The album cover
 * loads through Picasso, and mCoverTarget, shared between builds, decides which pending load may
 * still update the posted notification.
 */
package org.teltabex.app.provider;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import org.teltabex.app.R;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.music.MusicService;
import org.teltabex.app.newMusic.NewMusicPadActivity;

public class CustomNotification {

    /**
     * Id of the Android 8+ channel that the builder is bound to; it has to match the channel
     * created in buildJBNotification.
     */
    private static final String CHANNAL_ID = "channel_music";
    /**
     * The id MusicService shows the notification under.
     */
    public static final int NOTIFICATION_ID = 1081;

    private final Context mContext;
    private final MusicService mMusicService;
    /**
     * Cover target of the most recent build; each build replaces it, which is how covers still
     * loading for older builds are recognised as stale.
     */
    private Target mCoverTarget;

    public CustomNotification(Context context, MusicService musicService) {
        mContext = context;
        mMusicService = musicService;
    }

    /**
     * Delegates to buildJBNotification, so each call registers the channel again, makes new views
     * and starts a new cover load.
     */
    public Notification buildNotification(final MusicItem musicItem) {
        Notification nf = null;
        nf = buildJBNotification(musicItem);
        return nf;
    }

    //Notification只做了基本适配，没有做notify动作，需要自行处理
    private Notification buildJBNotification(MusicItem musicItem) {
        // On Android 8 and later a notification is not shown without a registered channel, so the
        // channel is created on every build; creating one whose id already exists does not add a
        // second channel. Sound and vibration are off so that track changes make no noise.
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNAL_ID,
                    "音乐通知",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("通知音乐播放显示");
            channel.enableVibration(false);
            channel.setShowBadge(false);
            channel.setSound(null, null);
            nm.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNAL_ID);
        // Ongoing and not auto-cancelled, so the user cannot swipe it away or remove it by tapping
        // it.
        builder.setOngoing(true);
        builder.setAutoCancel(false);
        builder.setSmallIcon(R.mipmap.ic_launcher);

        //Notification基本设置，点击事件
        Intent intent = new Intent(mContext, NewMusicPadActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT refreshes an existing matching pending intent instead of making a
        // new one; Android 12 and later require every pending intent to state its mutability,
        // hence FLAG_IMMUTABLE.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(
                        mContext.getApplicationContext(),
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);


        //RemoteView转换
        final RemoteViews notificationView = new RemoteViews(mContext.getPackageName(), R.layout.notification_custom_layout);
        final RemoteViews expandedNotificationView = new RemoteViews(mContext.getPackageName(), R.layout.notification_custom_expanded_layout);

        //设置PendingIntent
        Intent preIntent = new Intent(mContext, MusicService.class);
        // The four service intents share request code 0 but carry different actions, and pending
        // intents are matched by action, so they stay distinct instead of replacing one another.
        // MusicService must handle these exact action strings.
        preIntent.setAction("previou");
        //将点击的intent交给service响应
        PendingIntent preIntentActivity =
                PendingIntent.getService(
                        mContext.getApplicationContext(),
                        0,
                        preIntent,
                        PendingIntent.FLAG_IMMUTABLE);

        Intent playStopIntent = new Intent(mContext, MusicService.class);
        playStopIntent.setAction("play_or_pause");
        //将点击的intent交给service响应
        PendingIntent playStopIntentActivity =
                PendingIntent.getService(
                        mContext.getApplicationContext(),
                        0,
                        playStopIntent,
                        PendingIntent.FLAG_IMMUTABLE);

        Intent nextIntent = new Intent(mContext, MusicService.class);
        nextIntent.setAction("next");
        //将点击的intent交给service响应
        PendingIntent nextIntentActivity =
                PendingIntent.getService(
                        mContext.getApplicationContext(),
                        0,
                        nextIntent,
                        PendingIntent.FLAG_IMMUTABLE);

        Intent favoriteIntent = new Intent(mContext, MusicService.class);
        // Whatever the variable name says, this intent carries the close action, and it is wired
        // to the collapse button in both layouts.
        favoriteIntent.setAction("close");
        PendingIntent closeIntentActivity =
                PendingIntent.getService(
                        mContext.getApplicationContext(),
                        0,
                        favoriteIntent,
                        PendingIntent.FLAG_IMMUTABLE);
        //PendingIntent处理结束

        if (mMusicService.isPlaying()) {
            // The icon shows what a tap will do: pause while playing, play while stopped. It is
            // fixed at build time, so the notification has to be rebuilt after each state change
            // to stay correct.
            notificationView.setImageViewResource(R.id.notification_base_play, R.drawable.ic_noti_pause);
            expandedNotificationView.setImageViewResource(R.id.notification_expanded_base_play, R.drawable.ic_noti_pause);
        } else {
            notificationView.setImageViewResource(R.id.notification_base_play, R.drawable.ic_noti_play);
            expandedNotificationView.setImageViewResource(R.id.notification_expanded_base_play, R.drawable.ic_noti_play);
        }

        //标题等内容
        expandedNotificationView.setTextViewText(R.id.notification_expanded_base_line_one, musicItem.getTitle());
        expandedNotificationView.setTextViewText(R.id.notification_expanded_base_line_two, musicItem.getAlbum());
        expandedNotificationView.setTextViewText(R.id.notification_expanded_base_line_three, musicItem.getArtist());
        notificationView.setTextViewText(R.id.notification_base_line_one, musicItem.getTitle());
        notificationView.setTextViewText(R.id.notification_base_line_two, musicItem.getAlbum());

        //控制的bar
        expandedNotificationView.setViewVisibility(R.id.notification_expanded_base_previous, View.VISIBLE);
        expandedNotificationView.setViewVisibility(R.id.notification_expanded_base_next, View.VISIBLE);
        expandedNotificationView.setOnClickPendingIntent(R.id.notification_expanded_base_play, playStopIntentActivity);
        expandedNotificationView.setOnClickPendingIntent(R.id.notification_expanded_base_next, nextIntentActivity);
        expandedNotificationView.setOnClickPendingIntent(R.id.notification_expanded_base_previous, preIntentActivity);

        notificationView.setViewVisibility(R.id.notification_base_previous, View.VISIBLE);
        notificationView.setViewVisibility(R.id.notification_base_next, View.VISIBLE);
        notificationView.setOnClickPendingIntent(R.id.notification_base_play, playStopIntentActivity);
        notificationView.setOnClickPendingIntent(R.id.notification_base_next, nextIntentActivity);
        notificationView.setOnClickPendingIntent(R.id.notification_base_previous, preIntentActivity);

        expandedNotificationView.setOnClickPendingIntent(R.id.notification_expanded_base_collapse, closeIntentActivity);
        notificationView.setOnClickPendingIntent(R.id.notification_base_collapse, closeIntentActivity);

        builder.setCustomContentView(notificationView);
        final Notification notification = builder.build();

        notification.bigContentView = expandedNotificationView;
        builder.setCustomBigContentView(expandedNotificationView);

        // Replaces the flags set by build(): the ongoing and no-clear flags keep the notification
        // in place through "clear all", and the foreground-service flag marks it as the service's
        // foreground notification.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR | Notification.FLAG_FOREGROUND_SERVICE;

        //异步加载专辑封面
        // The target is held here (Picasso holds it only weakly). A cover that arrives after the
        // notification is shown is shown by posting it again, unless a newer one replaced it or it
        // was closed.
        mCoverTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // The cover is written into both layouts before any re-post, so the next posting
                // carries it.
                expandedNotificationView.setImageViewBitmap(R.id.notification_expanded_base_image, bitmap);
                notificationView.setImageViewBitmap(R.id.notification_base_image, bitmap);
                // The identity check compares with the newest target, so a load from an older
                // build never overwrites the current track's notification.
                if (mCoverTarget == this && isShown(nm)) {
                    nm.notify(NOTIFICATION_ID, notification);
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        // A cover already in Picasso's memory cache may be delivered during this call; otherwise
        // it arrives after the notification has been returned.
        Picasso.get().load(musicItem.getAlbumArtSrc()).into(mCoverTarget);

        return notification;
    }

    private static boolean isShown(NotificationManager nm) {
        // Looks through this app's active notifications for NOTIFICATION_ID;
        // getActiveNotifications needs Android 6 or later.
        for (StatusBarNotification shown : nm.getActiveNotifications()) {
            if (shown.getId() == NOTIFICATION_ID) {
                return true;
            }
        }
        return false;
    }
}
