/*
 * Keeps an activity's mini player in step with playback. attachToolbar adds an animated playing
 * indicator to each new toolbar, and setBottomBar wires a screen's bottom bar once per bar
 * instance. update, called with the current item and play state, redraws both. The close flag in
 * state is set through setClosed and read by update, and it keeps the bar hidden whatever plays
 * until it is cleared. Taps on the indicator or the bar go to the activity's clickView, the play
 * button sends pause or play commands to MusicService, and the list button opens the queue popup
 * through showQueue, which PlayActivity also uses.
 */
package org.teltabex.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.adapter.SongListAdapter;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.music.MusicService;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.app.view.MusicStatusView;

/**
 * The mini-player views of an AbsMusicControlActivity besides its MusicController: the playing
 * indicator (music_status_view) in the toolbar, and the player_bottom_action_layout bar (root id
 * float_bottom_layout_view) a screen hands in through resetBottomPlayerView, with the playing song
 * and its album art, play or pause, the play queue in a popup and a close button. A tap on the
 * indicator or the bar opens the full player.
 */
class MiniPlayerViews {

    /**
     * The owning activity, which supplies inflation, colours, the bound service, the play state
     * and the clickView and closePlayer actions.
     */
    private final AbsMusicControlActivity activity;

    /**
     * visible until the user closes the player (invisible), which holds until something plays.
     */
    private FloatStateAction state = FloatStateAction.initAction;

    /**
     * Null until a toolbar is attached, and null again when attachToolbar gets no toolbar; every
     * use checks for null first.
     */
    private MusicStatusView toolbarStatusView;

    /**
     * Set by setBottomBar; while it is null, update only drives the indicator. The three views
     * below are looked up in this bar and are replaced along with it.
     */
    private View barView;
    private TextView nameText;
    private ImageView albumIcon;
    private ImageView playAction;

    MiniPlayerViews(AbsMusicControlActivity activity) {
        this.activity = activity;
    }

    /**
     * Puts the playing indicator at the end of the toolbar of a new content view.
     */
    void attachToolbar(Toolbar toolbar) {
        // The old indicator's animation is stopped before its reference is dropped, because once
        // the field is cleared nothing here can reach that view again.
        stopAnimation();
        toolbarStatusView = null;
        if (toolbar == null) {
            return;
        }
        // Inflated with the toolbar only to get its layout params (attachToParent false), then
        // added explicitly with END gravity so it sits at the toolbar's trailing edge.
        toolbarStatusView = (MusicStatusView) activity.getLayoutInflater().inflate(R.layout.music_status_view, toolbar, false);
        toolbarStatusView.setmLineColor(activity.getColorById(R.color.mainTitleBar));
        toolbarStatusView.setOnClickListener(v -> activity.clickView());
        // Hidden until update reports that something is playing.
        toolbarStatusView.setVisibility(View.GONE);
        toolbar.addView(toolbarStatusView, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    /**
     * Takes the screen's bottom bar; returns false when it is the bar already taken.
     */
    boolean setBottomBar(View bar) {
        // The first bar ever taken moves state from initAction to visible. A closed (invisible)
        // state is kept, so a new screen does not reopen a player the user closed.
        if (state == FloatStateAction.initAction) {
            state = FloatStateAction.visible;
        }
        // For the same instance, the listeners and child lookups are already in place, so rewiring
        // is skipped and the caller is told nothing changed.
        if (bar == barView) {
            return false;
        }
        barView = bar;
        nameText = bar.findViewById(R.id.float_name_text);
        albumIcon = bar.findViewById(R.id.float_album_icon);
        playAction = bar.findViewById(R.id.float_play_action);

        bar.setOnClickListener(v -> activity.clickView());
        bar.findViewById(R.id.float_album_icon_btn).setOnClickListener(v -> activity.clickView());
        // Pauses or plays through the service's own commands, as the notification does, so the
        // widget follows too; a song not yet opened is started.
        playAction.setOnClickListener(v -> {
            Intent intent = new Intent(activity, MusicService.class);
            // The command is chosen from the play state at tap time, not from the icon, so it
            // matches the player even if the icon lags behind.
            intent.setAction(activity.isPlaying() ? MusicService.ACTION_PAUSE : MusicService.ACTION_PLAY);
            activity.startService(intent);
        });
        ImageView listButton = bar.findViewById(R.id.float_play_list);
        listButton.setImageResource(android.R.drawable.ic_menu_agenda);
        listButton.setOnClickListener(v -> showSongList());
        ImageView closeButton = bar.findViewById(R.id.float_close_action);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setOnClickListener(v -> activity.closePlayer());
        return true;
    }

    boolean hasBottomBar() {
        return barView != null;
    }

    boolean isBottomBarShown() {
        // isShown also needs every ancestor to be visible and the view to be attached, so a bar
        // that is set but sits on a hidden screen reports false.
        return barView != null && barView.isShown();
    }

    boolean isClosed() {
        return state == FloatStateAction.invisible;
    }

    void setClosed(boolean closed) {
        // Reopening sets visible rather than initAction, so setBottomBar's first-bar step no
        // longer applies afterwards.
        state = closed ? FloatStateAction.invisible : FloatStateAction.visible;
    }

    /**
     * Shows the playing song: the indicator moves while playing, and the bar shows the song with
     * the button for the other state (pause while playing); with no song, or closed, the bar hides.
     */
    void update(MusicItem item, boolean playing) {
        // The indicator follows only the play flag, so a paused song hides it while the bar can
        // stay up.
        if (toolbarStatusView != null) {
            if (playing) {
                toolbarStatusView.setVisibility(View.VISIBLE);
                toolbarStatusView.startAnimation();
            } else {
                toolbarStatusView.stopAnimation();
                toolbarStatusView.setVisibility(View.GONE);
            }
        }
        if (barView == null) {
            return;
        }
        // Closed wins over a playing song: the bar stays gone until setClosed(false) is called.
        if (item == null || isClosed()) {
            barView.setVisibility(View.GONE);
            return;
        }
        barView.setVisibility(View.VISIBLE);
        String artist = item.getArtist();
        // For example, title "Song" with artist "Band" shows "Song - Band", and an empty or null
        // artist shows just "Song".
        nameText.setText(TextUtils.isEmpty(artist) ? item.getTitle() : item.getTitle() + " - " + artist);
        // An empty or null art source falls back to the placeholder, so the previous song's cover
        // is always replaced.
        if (TextUtils.isEmpty(item.getAlbumArtSrc())) {
            albumIcon.setImageResource(R.drawable.new_player_loading);
        } else {
            ImageUtils.display(albumIcon, item.getAlbumArtSrc());
        }
        playAction.setImageResource(playing ? R.drawable.ic_noti_pause : R.drawable.ic_noti_play);
    }

    void stopAnimation() {
        if (toolbarStatusView != null) {
            toolbarStatusView.stopAnimation();
        }
    }

    /**
     * The play queue in a popup, the playing song marked; a tap plays that song.
     */
    private void showSongList() {
        MusicService musicSrv = activity.getMusicService();
        List<MusicItem> items = musicSrv == null ? null : musicSrv.getSongList();
        // With no bound service or an empty queue there is nothing to list, so the tap does
        // nothing.
        if (items == null || items.isEmpty()) {
            return;
        }
        // Anchored on the decor view, so the popup is placed against the whole window.
        showQueue(activity, activity.getWindow().getDecorView(), items, musicSrv.getPlayingItem(), position -> {
            // The list is the service's own queue, so the row is the queue index.
            MusicService service = activity.getMusicService();
            // The service is fetched again at tap time, and a null one makes the tap do nothing.
            if (service != null) {
                // Selects the queue index first, then starts playback.
                service.setSong(position);
                service.playSong();
            }
        });
    }

    /**
     * What a tap in the queue popup does with the row's queue index.
     */
    interface OnQueuePick {
        void play(int index);
    }

    /**
     * The queue in a popup at the bottom of the anchor's window, the playing song marked; a tap
     * hands the row's index to onPick and closes the popup.
     */
    static void showQueue(Activity activity, View anchor, List<MusicItem> items, MusicItem playing, OnQueuePick onPick) {
        // A full-window popup; the content's dismiss area and close text both close it.
        PopupWindow window = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Inflated with no parent, because the popup window supplies the container.
        View contentView = activity.getLayoutInflater().inflate(R.layout.popup_music_list, null, false);
        ListView listView = contentView.findViewById(android.R.id.list);
        SongListAdapter adapter = new SongListAdapter(activity);
        adapter.setList(items);
        adapter.setCurrentSong(playing);
        listView.setAdapter(adapter);
        // The row position is passed through unchanged, so items must be in the same order as the
        // indices onPick expects.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            onPick.play(position);
            window.dismiss();
        });
        TextView title = contentView.findViewById(R.id.textview_list_title);
        // The title format takes the queue length; for example, 12 items fill the play_list string
        // with 12.
        title.setText(activity.getString(R.string.play_list, items.size()));
        contentView.findViewById(R.id.dismiss_action).setOnClickListener(v -> window.dismiss());
        contentView.findViewById(R.id.textview_close).setOnClickListener(v -> window.dismiss());
        window.setContentView(contentView);
        // Focusable so the list gets touch and key focus; together with a background, this lets
        // back and outside touches close the popup.
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable(null, ""));
        window.setAnimationStyle(R.style.popup_song_list_anim);
        // Shown at the bottom centre of the anchor's window with no offset; the animation style
        // drives its entry and exit.
        window.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
