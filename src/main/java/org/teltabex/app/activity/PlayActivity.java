/*
 * Shows and controls the song that MusicService is playing. onCreate builds an AudioServiceWrap
 * with this activity as its callback and registers for the service's info broadcast. The
 * BaseActivity overrides findView and setListener build the two pager pages with their dots and
 * wire every control to the wrapper. Once the service binds, didCreateMusicService sets
 * serviceReady and fills the screen. Later play-state changes and info broadcasts redraw it
 * through updateSong, and a one-second handler loop moves the position bar only while playing.
 * SongLiryTrack turns raw lyric text into readable lines.
 */
package org.teltabex.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyworkspace.utils.DensityUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.teltabex.app.AudioServiceStateCallback;
import org.teltabex.app.AudioServiceWrap;
import org.teltabex.app.R;
import org.teltabex.app.dialog.WechatPayPopupWindow;
import org.teltabex.app.model.AlbumMeta;
import org.teltabex.app.model.ArtistMeta;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.model.Song;
import org.teltabex.app.music.MusicDownloadService;
import org.teltabex.app.music.MusicService;
import org.teltabex.app.musicv2.model.MusicDetialJson;
import org.teltabex.app.newMusic.PlaySettingActivity;
import org.teltabex.app.provider.EnumManager;
import org.teltabex.app.utils.ImageUtils;

/**
 * The now-playing screen of activity_play: a pager with the cover page (song, singer, album) and
 * the lyrics page, the position bar, previous / play-pause / next, the play mode, the queue, and
 * donate, download and play-settings buttons. It follows MusicService through AudioServiceWrap.
 */
public class PlayActivity extends BaseActivity implements AudioServiceStateCallback {

    /**
     * A song with its album and artist, as the older music API's song detail gives it.
     */
    public static class SongDetailed implements Serializable {
        /**
         * Gson reads and writes these fields under the JSON names in the annotations, so renaming
         * a Java field does not change its key.
         */
        @SerializedName("song")
        public Song song;

        @SerializedName("album_meta")
        public AlbumMeta album;

        @SerializedName("artist_meta")
        public ArtistMeta artist;
    }

    /**
     * A track's lyrics: plain text in lyrics, and the timed lines ("[01:02.50]text") in
     * lyricsLrc when the track has them.
     */
    public static class SongLiryTrack implements Serializable {
        /**
         * A time tag such as [01:02.50] or [01:02].
         */
        private static final Pattern TIME_TAG = Pattern.compile("\\[\\d{1,2}:\\d{1,2}(?:[.:]\\d{1,3})?]");

        /**
         * fromLyrics sets exactly one of these two fields, or neither when its text is null.
         */
        public String lyrics;
        public String lyricsLrc;

        /**
         * Files the lyrics text under lyricsLrc when it carries time tags, else under lyrics.
         */
        static SongLiryTrack fromLyrics(String text) {
            SongLiryTrack track = new SongLiryTrack();
            // One tag anywhere is enough. For example, "[00:12.30]Hello" goes to lyricsLrc, while
            // "Hello" or "[intro]" goes to lyrics.
            if (text != null && TIME_TAG.matcher(text).find()) {
                track.lyricsLrc = text;
            } else {
                track.lyrics = text;
            }
            return track;
        }

        /**
         * The lyrics to read: the timed lines without their time tags, else the plain text.
         */
        String displayText() {
            if (lyricsLrc != null) {
                // Every tag is removed, not just the leading one: "[00:01]a\n[00:05]b" gives
                // "a\nb", and a line with two tags loses both.
                return TIME_TAG.matcher(lyricsLrc).replaceAll("").trim();
            }
            // Null plain text gives an empty string, which updateSong treats as no lyrics.
            return lyrics == null ? "" : lyrics.trim();
        }
    }

    /**
     * Page indices in the pager; they match the order in which findView adds the pages.
     */
    private static final int PAGE_PLAY = 0;
    private static final int PAGE_LYRIC = 1;

    /**
     * Created in onCreate with this activity passed as its state callback.
     */
    private AudioServiceWrap musicSrv;
    /**
     * Set once the service is bound; AudioServiceWrap's play-mode setter needs it.
     */
    private boolean serviceReady = false;

    private ViewPager mViewPager;
    private LinearLayout mLayoutDot;
    private ImageView mImagePicture;
    private TextView mTextSong;
    private TextView mTextSinger;
    private TextView mTextAlbum;
    private TextView mTextLyric;
    private SeekBar mSeekBar;
    private TextView mTextCurrentTime;
    private TextView mTextTotalTime;
    private ImageView mImagePlayPause;
    private ImageView mImagePlayMode;
    /**
     * True while the user drags the seek bar. During the drag, updateProgress leaves the bar and
     * the current time alone, so the drag is not overwritten every second.
     */
    private boolean isTracking = false;

    /**
     * Bound to the main looper because the progress updates touch views.
     */
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // The loop reposts itself only while playing. onPlayStatusChanged restarts it, so a
            // pause gives one last update and then the loop stops.
            if (musicSrv != null && musicSrv.isPlaying()) {
                progressHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * MusicService sends this once the song's details (names, cover, lyrics) are loaded.
     */
    private final BroadcastReceiver musicInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateSong();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        musicSrv = new AudioServiceWrap(this, this);
        setContentView(R.layout.activity_play);
        // From Android 13 a receiver states whether other apps may reach it; this one hears only
        // MusicService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(musicInfoReceiver, new IntentFilter(MusicService.ACTION_LOAD_MUSIC_INFO), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(musicInfoReceiver, new IntentFilter(MusicService.ACTION_LOAD_MUSIC_INFO));
        }
    }

    @Override
    protected void findView() {
        mViewPager = findViewById(R.id.play_view_pager);
        mLayoutDot = findViewById(R.id.llayout_dot);
        mSeekBar = findViewById(R.id.seekbar);
        mTextCurrentTime = findViewById(R.id.text_current_time);
        mTextTotalTime = findViewById(R.id.text_total_time);
        mImagePlayPause = findViewById(R.id.image_play_pause);
        mImagePlayMode = findViewById(R.id.image_play_mode);

        // Inflated against the pager for layout params but not attached; the adapter adds and
        // removes them as the pager asks.
        View playPage = getLayoutInflater().inflate(R.layout.view_pager_play, mViewPager, false);
        mImagePicture = playPage.findViewById(R.id.image_picture);
        mTextSong = playPage.findViewById(R.id.textViewSong);
        mTextSinger = playPage.findViewById(R.id.textViewSinger);
        mTextAlbum = playPage.findViewById(R.id.textViewAlbum);
        View lyricPage = getLayoutInflater().inflate(R.layout.view_pager_lyric, mViewPager, false);
        mTextLyric = lyricPage.findViewById(R.id.textView_lyric);

        final List<View> pages = new ArrayList<>();
        pages.add(playPage);
        pages.add(lyricPage);
        // A fixed two-view adapter: instantiateItem adds the kept view and returns it as its key,
        // so isViewFromObject compares by identity.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = pages.get(position);
                // The same view instance is added again on each call, so destroyItem has to remove
                // it first, or addView would reject a view that already has a parent.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });

        // One dot per page; the current page's dot is the enabled one.
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(this);
            dot.setBackgroundResource(R.drawable.point_background);
            // Dots are 8dp square with 4dp of margin on each side, converted to pixels for this
            // screen.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 8), DensityUtils.dp2px(this, 8));
            params.leftMargin = DensityUtils.dp2px(this, 4);
            params.rightMargin = DensityUtils.dp2px(this, 4);
            // The pager starts on the cover page, so only its dot is enabled until onPageSelected
            // changes that.
            dot.setEnabled(i == PAGE_PLAY);
            mLayoutDot.addView(dot, params);
        }

        // Shows the play icon until didCreateMusicService reports the real state.
        mImagePlayPause.setImageResource(R.drawable.ic_noti_play);
        ((ImageView) findViewById(R.id.image_previous)).setImageResource(android.R.drawable.ic_media_previous);
        ((ImageView) findViewById(R.id.image_next)).setImageResource(android.R.drawable.ic_media_next);
        ((ImageView) findViewById(R.id.image_music_list)).setImageResource(android.R.drawable.ic_menu_agenda);
        ((ImageView) findViewById(R.id.image_download)).setImageResource(android.R.drawable.stat_sys_download_done);
        ((ImageView) findViewById(R.id.image_wepay_like)).setImageResource(R.drawable.musiccollectionlove);
        ((ImageView) findViewById(R.id.image_lyric_show)).setImageResource(android.R.drawable.ic_menu_sort_alphabetically);
        ((ImageView) findViewById(R.id.image_play_settings)).setImageResource(android.R.drawable.ic_menu_preferences);
    }

    @Override
    protected void setListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Enables exactly one dot, the one at the selected index, because dots were added
                // in page order.
                for (int i = 0; i < mLayoutDot.getChildCount(); i++) {
                    mLayoutDot.getChildAt(i).setEnabled(i == position);
                }
            }
        });
        mImagePlayPause.setOnClickListener(v -> musicSrv.autoPlayOrStop());
        findViewById(R.id.image_previous).setOnClickListener(v -> musicSrv.playPrev());
        findViewById(R.id.image_next).setOnClickListener(v -> musicSrv.playNext(true));
        mImagePlayMode.setOnClickListener(v -> changePlayMode());
        findViewById(R.id.image_music_list).setOnClickListener(v -> showMusicList());
        // Toggles between the two pages: from either page it goes to the other.
        findViewById(R.id.image_lyric_show).setOnClickListener(v ->
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() == PAGE_LYRIC ? PAGE_PLAY : PAGE_LYRIC));
        findViewById(R.id.image_download).setOnClickListener(v -> downloadSong());
        findViewById(R.id.image_wepay_like).setOnClickListener(v -> showPay(v));
        findViewById(R.id.image_play_settings).setOnClickListener(v ->
                startActivity(new Intent(this, PlaySettingActivity.class)));
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // While dragging, only the time text follows the thumb; the player is sought
                    // only when the drag ends.
                    mTextCurrentTime.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Cleared before seeking so the next updateProgress shows the real position again.
                isTracking = false;
                // The bar runs in milliseconds, as the service seeks.
                musicSrv.seek(seekBar.getProgress());
            }
        });
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    public void didCreateMusicService() {
        // Set first, because changePlayMode and showMusicList return early until this is true.
        serviceReady = true;
        mImagePlayMode.setImageResource(musicSrv.getPlayMode().getDrawableId());
        updateSong();
        // Pushes the current state through the same path as a live change, which also starts the
        // progress loop.
        onPlayStatusChanged(musicSrv.isPlaying());
    }

    @Override
    public void onPlayStatusChanged(boolean isPlaying) {
        mImagePlayPause.setImageResource(isPlaying ? R.drawable.ic_noti_pause : R.drawable.ic_noti_play);
        // Removed before posting, so repeated status changes never run two loops side by side.
        progressHandler.removeCallbacks(progressRunnable);
        progressHandler.post(progressRunnable);
        // A new song starts playing too, so its names and cover are shown.
        updateSong();
    }

    /**
     * Tints the play button in the album art's main colour.
     */
    @Override
    public void onGetAlbumColor(int color) {
        // SRC_IN keeps the icon's shape and fills it with the album colour; the filter stays on
        // the view when the icon changes.
        mImagePlayPause.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Shows the playing song: title, singer, album, cover and lyrics.
     */
    private void updateSong() {
        // With nothing playing, every text is cleared and the lyrics show the placeholder, while
        // the cover keeps whatever image it had.
        MusicItem item = musicSrv.getPlayingItem();
        if (item == null) {
            setTitle("");
            mTextSong.setText("");
            mTextSinger.setText("");
            mTextAlbum.setText("");
            mTextLyric.setText("暂无歌词");
            return;
        }
        setTitle(item.getTitle());
        mTextSong.setText(item.getTitle());
        mTextSinger.setText(item.getArtist());
        mTextAlbum.setText(item.getAlbum() == null ? "" : item.getAlbum());
        if (TextUtils.isEmpty(item.getAlbumArtSrc())) {
            mImagePicture.setImageResource(R.drawable.new_player_loading);
        } else {
            ImageUtils.display(mImagePicture, item.getAlbumArtSrc());
        }
        // The lyrics come with the details the service loads for the song.
        MusicDetialJson info = musicSrv.getCurrentMusicInfo();
        String lyrics = null;
        if (info != null && info.trackMetaJson() != null) {
            // When the details exist but hold no lyrics, null goes through fromLyrics and yields
            // an empty string, which shows the placeholder below.
            lyrics = SongLiryTrack.fromLyrics(info.trackMetaJson().lyrics).displayText();
        }
        mTextLyric.setText(TextUtils.isEmpty(lyrics) ? "暂无歌词" : lyrics);
    }

    private void updateProgress() {
        // Both values are milliseconds, the unit the seek bar and formatTime use.
        long duration = musicSrv.getDur();
        long position = musicSrv.getCurrentPosition();
        // The player gives no length (a negative one) until the song is loaded.
        if (duration <= 0) {
            // A max of 0 pins the bar at its start while nothing is loaded.
            mSeekBar.setMax(0);
            mTextCurrentTime.setText(formatTime(0));
            mTextTotalTime.setText(formatTime(0));
            return;
        }
        // The int cast holds for lengths up to about 24 days in milliseconds.
        mSeekBar.setMax((int) duration);
        if (!isTracking) {
            // Clamped to the duration so a position slightly past the end cannot overshoot the
            // bar.
            mSeekBar.setProgress((int) Math.min(position, duration));
            mTextCurrentTime.setText(formatTime(position));
        }
        mTextTotalTime.setText(formatTime(duration));
    }

    /**
     * Milliseconds as minutes and seconds, e.g. 125000 gives "02:05".
     */
    private static String formatTime(long millis) {
        // Negative input counts as zero, and minutes are not capped: 3725000 gives "62:05".
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private void changePlayMode() {
        // Without a bound service the tap is ignored and the icon stays as it is.
        if (!serviceReady) {
            return;
        }
        // Moves to the mode after the current one. The icon is set from that same value, so the
        // button always shows the mode just chosen.
        EnumManager.PlayMode next = musicSrv.getPlayMode().next();
        musicSrv.setPlayMode(next);
        mImagePlayMode.setImageResource(next.getDrawableId());
    }

    /**
     * The queue in a popup; a tap plays that song.
     */
    private void showMusicList() {
        List<MusicItem> items = musicSrv.getSongList();
        // The popup opens only when the service is bound and its queue has songs.
        if (!serviceReady || items == null || items.isEmpty()) {
            return;
        }
        // Anchored on the pager, so it appears at the bottom of this activity's window; as in
        // MiniPlayerViews, a row is a queue index.
        MiniPlayerViews.showQueue(this, mViewPager, items, musicSrv.getPlayingItem(), position -> {
            musicSrv.setSong(position);
            musicSrv.playSong();
        });
    }

    private void downloadSong() {
        MusicItem item = musicSrv.getPlayingItem();
        // Only a song with a media source can be downloaded; any other tap is ignored without a
        // message.
        if (item == null || TextUtils.isEmpty(item.getMediaSrc())) {
            return;
        }
        // The download service takes a list, so the single song is wrapped in one and sent with
        // ACTION_APPEND.
        ArrayList<MusicItem> items = new ArrayList<>();
        items.add(item);
        Intent downloadIntent = new Intent(this, MusicDownloadService.class);
        downloadIntent.setAction(MusicDownloadService.ACTION_APPEND);
        downloadIntent.putParcelableArrayListExtra(MusicDownloadService.MUSIC_ITEM, items);
        startService(downloadIntent);
    }

    /**
     * Donating goes to the song's album; songs without a real artist (such as Bible readings)
     * cannot take it.
     */
    private void showPay(View anchor) {
        MusicItem item = musicSrv.getPlayingItem();
        // An artist key of 1 or more opens the pay popup; 0 or a negative key shows the toast
        // instead.
        if (item != null && item.getArtistKey() >= 1) {
            // The popup is built from the playing item's album and artist and shown at the bottom
            // centre of the tapped button's window.
            new WechatPayPopupWindow(this, AlbumMeta.fromMusicItem(item), ArtistMeta.fromMusicItem(item))
                    .showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            Toast.makeText(this, R.string.wechat_pay_only_support_music, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the progress loop and the info receiver before the activity goes, so neither
        // updates a destroyed screen.
        progressHandler.removeCallbacks(progressRunnable);
        unregisterReceiver(musicInfoReceiver);
        super.onDestroy();
    }
}
