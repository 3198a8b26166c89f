/*
 * Shows a full-screen player whose three swipeable pages have the titles gePu, geQu and geCi, and
 * drives playback through an AudioServiceWrap. onCreate reads an optional play list and start
 * index from the intent. Once the service reports itself ready in didCreateMusicService, the list
 * is handed to the service, the current track's details are shown, and a one-second timer starts
 * refreshing the lyric line, progress and sleep-timer label on the UI thread. An "info" broadcast
 * reloads the track details and checks whether the playing song changed. Taps inside the pages
 * reach onClickItem and are routed to the service or to popups for speed, extra actions, the sleep
 * timer and the queue.
 */
package org.teltabex.app.newMusic;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.exoplayer2.util.ColorParser;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.picasso.transformations.BlurTransformation;
import jp.wasabeef.picasso.transformations.gpu.BrightnessFilterTransformation;

import org.teltabex.app.AudioServiceStateCallback;
import org.teltabex.app.AudioServiceWrap;
import org.teltabex.app.R;
import org.teltabex.app.activity.BaseActivity;
import org.teltabex.app.adapter.SongListAdapter;
import org.teltabex.app.dialog.WechatPayPopupWindow;
import org.teltabex.app.model.AlbumMeta;
import org.teltabex.app.model.ArtistMeta;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.model.newMusic.LyricSetenceJson;
import org.teltabex.app.model.newMusic.NameIDJson;
import org.teltabex.app.model.newMusic.ProjectConfigJson;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.musicv2.collection.CollectionDataManager;
import org.teltabex.app.musicv2.collection.CollectionItemModel;
import org.teltabex.app.musicv2.model.AlbumMetaItemJson;
import org.teltabex.app.musicv2.model.MusicDetialJson;
import org.teltabex.app.musicv2.model.TrackMetaJson;
import org.teltabex.app.myplaylist.OnButtonClickType;
import org.teltabex.app.provider.EnumManager;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.app.utils.SocialShare;

/**
 * Acts as the page adapter's button listener and as the audio service's state callback, so both
 * the pages and the service report back into this activity.
 */
public class NewMusicPadActivity extends BaseActivity implements OnButtonItemClickListener, AudioServiceStateCallback {

    /**
     * Pager whose pages 0, 1 and 2 belong to the geQu, geCi and gePu titles, in that order.
     */
    ViewPager contentPage;
    private ImageView backImageView;
    @BindView(R.id.gepu)
    TextView gePu;
    @BindView(R.id.gequ)
    TextView geQu;
    @BindView(R.id.geci)
    TextView geCi;

    MoreViewPageAdapter pageAdapter;
    /**
     * Extra keys shared by startActivity and by the result data read in onActivityResult.
     */
    public static String atIndexKey = "atIndexKey";
    public static String listKey = "list_key";
    private AudioServiceWrap musicSrv;
    private ArrayList<MusicItem> playList;
    private int playIndex = 0;
    /**
     * Starts true and is cleared after onPause or when the list came from the service;
     * didCreateMusicService only replaces the service queue while it is still true.
     */
    private boolean isNeedPlay = true;
    MusicDetialJson musicContent;
    private MusicItem currentPlayItem;
    private PopupWindowManager popupWindowManager;
    /**
     * True while the user holds the seek bar, so the timer's progress update leaves the thumb
     * where the finger put it.
     */
    private boolean isTouchesChange = false;
    /**
     * Last lyric row pushed to the adapter; starting at -1 makes the first found row always differ
     * and get pushed.
     */
    private int lryIndex = -1;
    List<LyricSetenceJson> lrcSentenceList;

    /**
     * On an "info" broadcast, shows the service's current track details and then checks whether
     * the playing item has changed.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Objects.equals(action, "info")) {
                MusicDetialJson musicInfo = musicSrv.getCurrentMusicInfo();
                setCurrentMusicInfo(musicInfo);
                changePlayingSong();
            }
        }
    };


    /**
     * When list is null neither extra is written, so onCreate reads index 0 and a null list and
     * didCreateMusicService falls back to the service's own queue.
     */
    public static void startActivity(Activity activity, ArrayList<MusicItem> list, int atIndex) {
        Intent intent = new Intent(activity, NewMusicPadActivity.class);
        if (list != null) {
            intent.putExtra(atIndexKey, atIndex);
            intent.putParcelableArrayListExtra(listKey, list);
        }
        activity.startActivity(intent);
    }


    /**
     * Highlights the title for page idx in white bold and dims the other two with the parsed color
     * and a normal face; an idx outside 0 to 2 leaves all three dimmed.
     */
    void changeTitleIndex(int idx) {
        int whiteColor = DrawableTintColor.getColor(R.color.colorWhite);
        int selectedLine = ColorParser.parseCssColor("#FFFFFF99");
        int font = Typeface.NORMAL;
        int font2 = Typeface.BOLD;
        Typeface fontNormal = Typeface.defaultFromStyle(font);
        Typeface fontBold = Typeface.defaultFromStyle(font2);

        geQu.setTextColor(idx == 0 ? whiteColor : selectedLine);
        geCi.setTextColor(idx == 1 ? whiteColor : selectedLine);
        gePu.setTextColor(idx == 2 ? whiteColor : selectedLine);

        geQu.setTypeface(idx == 0 ? fontBold : fontNormal);
        geCi.setTypeface(idx == 1 ? fontBold : fontNormal);
        gePu.setTypeface(idx == 2 ? fontBold : fontNormal);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while the player is open; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // didCreateMusicService reads pageAdapter and contentPage, which are only assigned further
        // down in this method.
        musicSrv = new AudioServiceWrap(this, this);
        playIndex = getIntent().getIntExtra(atIndexKey, 0);
        playList = getIntent().getParcelableArrayListExtra(listKey);
        setContentView(R.layout.new_music_pad_activity);
        // Each title tap only moves the pager; the page change listener then updates the
        // highlight.
        this.gePu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonActionResult(2);
            }
        });
        this.geQu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonActionResult(0);
            }
        });

        this.geCi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonActionResult(1);
            }
        });
        // Matches the highlight to the pager's first page before any swipe.
        changeTitleIndex(0);

        findViewById(R.id.btn_go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contentPage = findViewById(R.id.view_pager);
        pageAdapter = new MoreViewPageAdapter();
        // Buttons inside the pages report to onClickItem through this listener.
        pageAdapter.clickListener = this;
        contentPage.setAdapter(pageAdapter);
        contentPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                changeTitleIndex(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // From API 33 registerReceiver needs an explicit export flag, so the newer overload is
        // used there.
        IntentFilter filter = new IntentFilter("info");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(this.receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(this.receiver, filter);
        }
    }


    /**
     * Falls back to details built from currentPlayItem; if that also gives null it returns with
     * gePu already hidden, leaving the previous musicContent and lyrics untouched.
     */
    private void setCurrentMusicInfo(MusicDetialJson desJson) {
        this.gePu.setVisibility(View.GONE);
        if (desJson == null) {
            desJson = MusicDetialJson.createMusicDetialJson(this.currentPlayItem);
            if (desJson == null) {
                return;
            }
        }
        this.musicContent = desJson;
        // Cleared first so a track without lyrics does not keep the previous track's lines.
        this.lrcSentenceList = null;
        AlbumMetaItemJson albumMetaItemJson = desJson.albumMetaItemJson();
        String imageUrl = "";
        if (albumMetaItemJson != null) {
            imageUrl = albumMetaItemJson.imageUrl;
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            List<Transformation> transformations = new ArrayList<>();
            // The cover is blurred and darkened (brightness -0.5) and set as the window
            // background; a failed load leaves the old background in place.
            transformations.add(new BlurTransformation(this, 25, 85));
            transformations.add(new BrightnessFilterTransformation(this, (float) -0.5));
            Picasso.get()
                    .load(imageUrl)
                    .transform(transformations)
                    .into(new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                            getWindow().setBackgroundDrawable(drawable);
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }
                    });
        }

        TrackMetaJson trackMetaJson = desJson.trackMetaJson();
        if (trackMetaJson != null) {
            if (desJson.trackMetaJson().lyrics != null) {
                this.lrcSentenceList = LyricSetenceJson.parseLyrics(desJson.trackMetaJson().lyrics);
            }
            // The gePu title appears only for tracks whose metadata reports isHaveGP.
            if (desJson.trackMetaJson().isHaveGP()){
                this.gePu.setVisibility(View.VISIBLE);
            }
        }
        // Timed lyrics are on whenever parsing gave a list, even an empty one; the adapter then
        // rebuilds its pages from desJson.
        this.pageAdapter.isDynamicsLry = !(this.lrcSentenceList == null);
        this.pageAdapter.reloadMusicItemDes(desJson);
    }


    /**
     * Animated scroll; the title highlight follows through onPageSelected.
     */
    void buttonActionResult(int tagInt) {
        this.contentPage.setCurrentItem(tagInt, true);
    }

    /**
     * Only RESULT_OK from the song list request is handled: the chosen list and index replace the
     * service queue and the playing item is read back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == MusicListActivity.SELECTED_ITEM_CODE) {
            playIndex = data.getIntExtra(atIndexKey, 0);
            playList = data.getParcelableArrayListExtra(listKey);
            musicSrv.replaceAll(playIndex, playList);
            currentPlayItem = musicSrv.getPlayingItem();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isNeedPlay = false;
    }

    /**
     * Walks the lines from last to first and returns the first one whose time is at or before the
     * current position, stamping its rowIndex. With times 0, 5000 and 12000 and a position of
     * 7000, index 2 is skipped and index 1 is returned. A position before every line ends the loop
     * on element 0, which is returned.
     */
    LyricSetenceJson getCurrentLrcItemText() {
        if (lrcSentenceList == null || lrcSentenceList.isEmpty()) {
            return null;
        }
        if (musicSrv == null) {
            return null;
        }
        long c = musicSrv.getCurrentPosition();
        LyricSetenceJson sentenceJson = lrcSentenceList.get(0);
        sentenceJson.rowIndex = 0;
        for (int i = lrcSentenceList.size() - 1; i > -1; i--) {
            sentenceJson = lrcSentenceList.get(i);
            sentenceJson.rowIndex = i;
            if (sentenceJson.time <= c) {
                return sentenceJson;
            }
        }
        return sentenceJson;
    }

    /**
     * Takes seconds and returns "mm:ss"; negatives become "00:00" and minutes never roll into
     * hours, so 3725 gives "62:05".
     */
    private String secondsToTime(long longSec) {
        if (longSec <= 0) {
            longSec = 0;
        }
        String minute = String.valueOf(longSec / 60);
        if (minute.length() == 1) {
            minute = "0" + minute;
        }
        String seconds = String.valueOf(longSec % 60);
        if (seconds.length() == 1) {
            seconds = "0" + seconds;
        }
        return minute + ":" + seconds;
    }

    /**
     * Runs each timer tick while playing. The page holding R.id.a is looked up by id, so nothing
     * is drawn while that page is not attached.
     */
    void updateLrcView() {
        if (musicContent == null) {
            return;
        }
        LyricSetenceJson sentenceJson = this.getCurrentLrcItemText();
        View mainView = this.contentPage.findViewById(R.id.a);
        if (mainView != null) {
            updatePlayProgress(mainView);
            TextView lrcView = mainView.findViewById(R.id.lry);
            if (lrcView != null) {
                if (sentenceJson != null) {
                    // The adapter keeps the shown text so a rebuilt page can show the same line.
                    pageAdapter.itemLyr = sentenceJson.lyric;
                    lrcView.setText(sentenceJson.lyric.trim());
                } else {
                    // With no timed line, one of two placeholders is chosen by whether the track
                    // has raw lyrics text at all; the adapter stores the same placeholder.
                    if (TextUtils.isEmpty(musicContent.trackMetaJson().lyrics)) {
                        lrcView.setText("没有歌词");
                        pageAdapter.itemLyr = "没有歌词";
                    } else {
                        lrcView.setText("点击查看歌词");
                        pageAdapter.itemLyr = "点击查看歌词";
                    }

                }
            }
        }
        // setLryIndex is called only when the row changes, not on every tick.
        if (sentenceJson != null) {
            if (pageAdapter != null && sentenceJson.rowIndex != lryIndex) {
                lryIndex = sentenceJson.rowIndex;
                pageAdapter.setLryIndex(sentenceJson.rowIndex);
            }
        }

    }

    /**
     * Progress is a percentage of the duration; a duration of zero or less becomes 1 to avoid
     * dividing by zero. For 90000 of 180000 the bar gets 50 and the labels read "01:30" and
     * "03:00".
     */
    void updatePlayProgress(View mainView) {
        TextView start = mainView.findViewById(R.id.start);
        SeekBar seekBar = mainView.findViewById(R.id.seekbar);
        TextView end = mainView.findViewById(R.id.end);
        if (start == null || seekBar == null || end == null) {
            return;
        }
        long current = musicSrv.getCurrentPosition();
        long songDur = musicSrv.getDur();
        if (songDur <= 0) {
            songDur = 1;
        }
        double process = (100 * current) / (double) songDur;
        start.setText(this.secondsToTime(current / 1000));
        if (!isTouchesChange) {
            seekBar.setProgress((int) process);
        }
        end.setText(this.secondsToTime(songDur / 1000));
    }

    /**
     * Runs once the service wrapper is ready. Order matters: pick the queue, replace the service
     * queue if needed, show the details, then start the one-second refresh.
     */
    @Override
    public void didCreateMusicService() {
        int sleepTimer = this.musicSrv.getSleepTimer();
        pageAdapter.timerSecondAction = sleepTimer;
        pageAdapter.setTimerPlayLabelText(sleepTimer);
        // With no list in the intent the service's queue and position are adopted, and isNeedPlay
        // is cleared so the queue is not replaced with itself.
        if (this.playList == null || this.playList.isEmpty()) {
            this.playList = (ArrayList<MusicItem>) musicSrv.getSongList();
            this.playIndex = musicSrv.getSongPosn();
            isNeedPlay = false;
        }
        // Bounds check, since the index from the intent may not fit the list.
        if (this.playList != null && this.playList.size() > this.playIndex) {
            currentPlayItem = this.playList.get(this.playIndex);
        }

        if (this.playList != null && isNeedPlay) {
            musicSrv.replaceAll(this.playIndex, this.playList);
        }
        pageAdapter.isPlaying = musicSrv.isPlaying();
        setCurrentMusicInfo(musicSrv.getCurrentMusicInfo());
        loadMusicSongMoreInfo(true);
        this.runTimerAction();
        if (!musicSrv.isPlaying()) {
            // 加载歌曲
            musicSrv.loadDetialMusicJsonData();
        }
        // The play-mode icon is drawn from the service's current mode on the page that holds
        // R.id.a.
        View mainView = this.contentPage.findViewById(R.id.a);
        pageAdapter.setPlayModelId(musicSrv.getPlayMode().getDrawableId(), mainView);

    }

    /**
     * Stores the flag in the adapter first, so a page built later shows the right state even when
     * the main page is not attached now.
     */
    @Override
    public void onPlayStatusChanged(boolean status) {
        if (this.pageAdapter == null) {
            return;
        }
        this.pageAdapter.isPlaying = status;
        View mainView = this.contentPage.findViewById(R.id.a);
        if (mainView == null) {
            return;
        }
        ImageView pView = mainView.findViewById(R.id.player_view);
        pageAdapter.changePlayingImageState(pView);
    }

    /**
     * Guarded by timerTask, so repeated calls start only one timer. The task runs at once and then
     * every 1000 ms on the Timer's thread, and posts all view work to the UI thread.
     */
    void runTimerAction() {
        if (this.timerTask != null) {
            return;
        }
        this.timerTask = new TimerTask() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (musicSrv == null) {
                            return;
                        }
                        if (musicSrv.isPlaying()) {
                            updateLrcView();
                        }

                        // The sleep-timer label is refreshed every tick, paused or not, so its
                        // countdown stays current.
                        int sleepTimer = musicSrv.getSleepTimer();
                        if (pageAdapter != null) {
                            pageAdapter.timerSecondAction = sleepTimer;
                            pageAdapter.setTimerPlayLabelText(sleepTimer);
                        }
                    }
                });
            }
        };
        this.timerManger = new Timer();
        this.timerManger.schedule(this.timerTask, 0, 1000);
    }

    Timer timerManger;
    TimerTask timerTask;

    /**
     * The same track key means the same song, so only missing metadata is reloaded; a different
     * key adopts the new item and position and rebuilds the pages.
     */
    private void changePlayingSong() {
        if (musicSrv.getSongList() == null) {
            return;
        }
        MusicItem nextItem = this.musicSrv.getPlayingItem();
        if (nextItem == null) {
            return;
        }
        if (this.currentPlayItem == null) {
            this.currentPlayItem = nextItem;
        }
        // The favourite icon is refreshed on every broadcast, changed song or not.
        this.pageAdapter.configLoveIcon(this.contentPage);
        if (nextItem.getTrackKey() == this.currentPlayItem.getTrackKey()) {
            this.updateNotification();
        } else {
            this.currentPlayItem = nextItem;
            this.playIndex = this.musicSrv.getSongPosn();
            this.loadMusicSongMoreInfo(false);
        }

    }

    /**
     * Bible items are skipped. Other items are reloaded when album, album key, art, artist or
     * artist key is null or 0.
     */
    void updateNotification() {
        if (this.currentPlayItem != null && this.currentPlayItem.getType() == MusicItem.SongType.Bible) {

        } else if (this.currentPlayItem != null && (this.currentPlayItem.getAlbum() == null || this.currentPlayItem.getAlbumKey() == 0
                || this.currentPlayItem.getAlbumArtSrc() == null
                || this.currentPlayItem.getArtist() == null || this.currentPlayItem.getArtistKey() == 0)) {
            this.loadMusicSongMoreInfo(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timerManger is created together with timerTask, so checking one is enough to cancel
        // both.
        if (this.timerTask != null) {
            this.timerTask.cancel();
            this.timerManger.cancel();

        }
        // Pairs with the registration in onCreate.
        this.unregisterReceiver(this.receiver);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Does nothing until musicContent is set; otherwise it hides the waiting indicator and
     * rebuilds the pages from the stored details.
     */
    private void loadMusicSongMoreInfo(boolean isFirst) {
        if (this.musicContent == null) {
            return;
        }
        stopWaitingProgress();
        this.pageAdapter.reloadMusicItemDes(this.musicContent);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    void enterScaleImageView() {
        if (this.musicContent == null || this.musicContent.trackMetaJson() == null) {
            return;
        }
        this.musicContent.trackMetaJson().isHaveGP();
    }


    /**
     * The model's type picks the action. Type 1 is a speed row and type 2 closes the popup, both
     * only when the holder is a popup row; any other type is the id of the tapped view in the
     * page.
     */
    @Override
    public void onClickItem(RecyclerView.ViewHolder holder, Parcelable model, int position) {
        OnButtonClickType modelItem = (OnButtonClickType) model;
        if (modelItem == null) {
            return;
        }
        PopAdapter.PopItemViewHolder popHolder = (PopAdapter.PopItemViewHolder) holder;
        if (popHolder != null && modelItem.type == 1) {
            View mainView = this.contentPage.findViewById(R.id.a);
            if (mainView == null) {
                return;
            }
            if (musicSrv == null) {
                return;
            }
            // Row 0 gives 2x, row 1 gives 1.5x, row 2 gives 1.25x, row 4 gives 0.5x, and any other
            // row, such as 3, keeps 1x. The row index is stored so getSpeedStringValue can build
            // the label.
            float speed = 1;
            if (position == 0) {
                speed = 2;
            } else if (position == 1) {
                speed = (float) 1.5;
            } else if (position == 2) {
                speed = (float) 1.25;
            } else if (position == 4) {
                speed = (float) 0.5;
            }
            ProjectConfigJson.playSpeedIndex = position;
            String playSpeedTitle = ProjectConfigJson.getSpeedStringValue();
            musicSrv.setSpeed(speed);
            TextView text = mainView.findViewById(R.id.besisui);
            text.setText(playSpeedTitle);
        } else if (popHolder != null && modelItem.type == 2) {
            this.popupWindowManager.dismiss();
        } else if (modelItem.type == R.id.lry) {
            this.changeTitleIndex(1);
            this.contentPage.setCurrentItem(1);
        } else if (modelItem.type == R.id.prev) {
            this.musicSrv.playPrev();
        } else if (modelItem.type == R.id.player_view) {
            this.musicSrv.autoPlayOrStop();
        } else if (modelItem.type == R.id.next) {
            this.musicSrv.playNext(true);
        } else if (modelItem.type == R.id.song_list) {
            showMusicList();
        } else if (modelItem.type == R.id.image_play_mode) {
            if (musicSrv == null) {
                return;
            }
            // Moves to the next play mode, records its icon in the adapter so rebuilt pages agree,
            // then updates the visible icon and shows the mode's name.
            EnumManager.PlayMode mode = musicSrv.getPlayMode();
            EnumManager.PlayMode next = mode.next();
            musicSrv.setPlayMode(next);
            pageAdapter.playModelId = next.getDrawableId();
            View mainView = this.contentPage.findViewById(R.id.a);
            if (mainView == null) {
                return;
            }
            ImageView view = mainView.findViewById(modelItem.type);
            if (view == null) {
                return;
            }
            view.setImageDrawable(getResources().getDrawable(next.getDrawableId()));
            showToast(getResources().getString(next.getStringId()));
        } else if (modelItem.type == R.id.collection) {
            if (currentPlayItem == null) {
                return;
            }
            View mainView = this.contentPage.findViewById(R.id.a);
            if (mainView == null) {
                return;
            }
            ImageView collectionImageView = mainView.findViewById(R.id.collection);
            if (collectionImageView == null) {
                return;
            }
            // Toggles the favourite: a stored item is removed and a missing one is added. The
            // toast text follows the state before the tap, and a 200 ms vibration confirms it.
            boolean collectionStatus = false;
            CollectionItemModel collectionItem = currentPlayItem.createCollectionItem();
            collectionStatus = CollectionDataManager.containItem(collectionItem);
            if (collectionStatus) {
                CollectionDataManager.deleteItemModel(collectionItem);
            } else {
                CollectionDataManager.addItemModel(collectionItem);
            }
            this.showToast(collectionStatus ? "取消收藏" : "收藏成功");
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200);
        } else if (modelItem.type == R.id.button_pay) {
            if (musicSrv == null) {
                return;
            }
            MusicItem item = musicSrv.getPlayingItem();
            // The pay popup needs an artist key of at least 1; other items get a toast.
            if (item != null && item.getArtistKey() >= 1) {
                WechatPayPopupWindow popUp = new WechatPayPopupWindow(this, AlbumMeta.fromMusicItem(item), ArtistMeta.fromMusicItem(item));
                popUp.showAtLocation(this.contentPage, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                Toast.makeText(this, R.string.wechat_pay_only_support_music, Toast.LENGTH_LONG).show();
            }
        } else if (modelItem.type == R.id.besisui) {
            // A new manager is made for each speed menu and replaces any stored one, which
            // showMoreAction will then reuse.
            this.popupWindowManager = new PopupWindowManager(this, this.contentPage, this);
            popupWindowManager.type = 1;
            popupWindowManager.updateSourceByModels(PopupItemModel.createPlaySpeedAction());
            popupWindowManager.showPopView();
        } else if (modelItem.type == R.id.more_action) {
            showMoreAction();
        } else if (modelItem.type == R.id.seekbar) {
            // a negative position marks the start of a touch on the seek bar
            if (position >= 0) {
                if (musicSrv == null) {
                    return;
                }
                // Position is a 0 to 100 percentage of the duration, so 25 on a 200000 track seeks
                // to 50000.
                float p = (float) (position / 100.0);
                float current = p * (float) musicSrv.getDur();
                musicSrv.seek((int) current);
                isTouchesChange = false;
            } else {
                isTouchesChange = true;
            }
        } else if (modelItem.type == R.id.share_btn) {
            SocialShare.shareMusic(this, this.currentPlayItem);
        } else if (modelItem.type == R.id.settingtimer) {
            showTimerAlertPad();
        }
    }

    /**
     * Reuses the stored popup manager, refills it with actions for the current item, and shows it
     * only if it is not already on screen.
     */
    private void showMoreAction() {
        if (this.popupWindowManager == null) {
            this.popupWindowManager = new PopupWindowManager(this, this.contentPage, this);
        }
        this.popupWindowManager.currentItem = currentPlayItem;
        this.popupWindowManager.type = 10000;
        this.popupWindowManager.updateSourceByModels(PopupItemModel.createMusicPadOperation(currentPlayItem));
        if (!this.popupWindowManager.isShowing()) {
            this.popupWindowManager.showPopView();
        }
    }

    @Override
    public void onGetAlbumColor(int color) {
    }

    /**
     * Rows 1 to 3 set a sleep timer of 15 * 60 * position seconds, so row 1 is 900 and row 3 is
     * 2700. Row 0 turns the timer and the play-to-end flag off. Any other row opens the custom
     * time picker.
     */
    private void showTimerAlertPad() {
        PopupWindow window = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = this.getLayoutInflater().inflate(R.layout.set_player_timer_pad_layout, null, false);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        List<NameIDJson> items = new ArrayList<>();
        {
            items.add(new NameIDJson("不开启", 0));
            items.add(new NameIDJson("15分钟", 1));
            items.add(new NameIDJson("30分钟", 2));
            items.add(new NameIDJson("45分钟", 3));
            items.add(new NameIDJson("自定义", 4));
        }
        PlayerSetingTimerAdapter adapter = new PlayerSetingTimerAdapter(items);
        recyclerView.setAdapter(adapter);

        ImageView playStop = contentView.findViewById(R.id.play_action);
        // Flips the play-to-end setting and shows the icon for the new value, which is why the
        // drawables are swapped relative to the initial set below.
        playStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isPlayOnComplete = SettingsStoreUtils.currentMusicIsNeedPlayFinished;
                Drawable selected = DrawableTintColor.getDrawable(R.drawable.selected_font_flag);
                Drawable ssri = isPlayOnComplete ? DrawableTintColor.getDrawable(R.drawable.share_circel_rect) : selected;
                playStop.setImageDrawable(ssri);
                SettingsStoreUtils.currentMusicIsNeedPlayFinished = !isPlayOnComplete;
            }
        });

        Drawable selected = DrawableTintColor.getDrawable(R.drawable.selected_font_flag);
        Drawable ssri = SettingsStoreUtils.currentMusicIsNeedPlayFinished ? selected : DrawableTintColor.getDrawable(R.drawable.share_circel_rect);
        playStop.setImageDrawable(ssri);


        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                window.dismiss();
                // The chosen row is stored before acting, including the custom row, whether or not
                // its picker is later confirmed.
                SettingsStoreUtils.play_timer_action_duration_index = position;
                if (position == 0) {
                    musicSrv.setSleepTimer(false, 0);
                    SettingsStoreUtils.currentMusicIsNeedPlayFinished = false;
                } else if (position > 0 && position < 4) {
                    musicSrv.setSleepTimer(true, 15 * 60 * position);
                } else {
                    NewMusicPadActivity.this.showDateTimerActionPad();
                }
            }
        });

        TextView close = contentView.findViewById(R.id.textview_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (window.isShowing()) {
                    window.dismiss();
                }
            }
        });
        window.setContentView(contentView);
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable(null, ""));
        window.showAtLocation(NewMusicPadActivity.this.contentPage, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Custom sleep duration in seconds, filled by the time picker.
     */
    int allTimerDuration = 0;

    private void showDateTimerActionPad() {
        // Reset on each open, because the picker starts at 0:00 and its listener fires only on a
        // change.
        allTimerDuration = 0;
        PopupWindow window = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = this.getLayoutInflater().inflate(R.layout.play_timer_hh_mm_ss_layout, null, false);
        window.setContentView(contentView);
        TimePicker timePicker = contentView.findViewById(R.id.play_timer_bar);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentMinute(0);
        timePicker.setCurrentHour(0);
        // For example, 1 hour 30 minutes gives 3600 + 1800 = 5400 seconds.
        timePicker.setOnTimeChangedListener((view, hour, minute) -> {
            allTimerDuration = hour * 60 * 60 + minute * 60;
        });

        TextView ok = contentView.findViewById(R.id.ok);
        TextView cancel = contentView.findViewById(R.id.cancel_action);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        ok.setOnClickListener(v -> {
            window.dismiss();
            // A zero duration only resets the two stored settings; setSleepTimer is called only
            // for a non-zero duration.
            if (allTimerDuration == 0) {
                SettingsStoreUtils.currentMusicIsNeedPlayFinished = false;
                SettingsStoreUtils.play_timer_action_duration_index = 0;
            } else {
                musicSrv.setSleepTimer(true, allTimerDuration);
            }
        });
        window.showAtLocation(NewMusicPadActivity.this.contentPage, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    SongListAdapter songListAdapter;

    /**
     * The adapter is made once and reused; each open reloads it with the service's current queue
     * and playing item. A tap on a row makes that position current, starts playback and closes the
     * popup, and the title shows the number of songs.
     */
    private void showMusicList() {
        PopupWindow window = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = this.getLayoutInflater().inflate(R.layout.popup_music_list, null, false);
        ListView listView = contentView.findViewById(android.R.id.list);
        if (this.songListAdapter == null) {
            songListAdapter = new SongListAdapter(this);
        }
        List<MusicItem> items = musicSrv.getSongList();
        songListAdapter.setList(items);
        songListAdapter.setCurrentSong(musicSrv.getPlayingItem());
        listView.setAdapter(this.songListAdapter);
        contentView.findViewById(R.id.dismiss_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                musicSrv.setSong(position);
                musicSrv.playSong();
                window.dismiss();
            }
        });
        TextView title = contentView.findViewById(R.id.textview_list_title);
        title.setText(getString(R.string.play_list, items.size()));
        TextView close = contentView.findViewById(R.id.textview_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (window.isShowing()) {
                    window.dismiss();
                }
            }
        });
        window.setContentView(contentView);
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable(null, ""));
        window.setAnimationStyle(R.style.popup_song_list_anim);
        window.showAtLocation(NewMusicPadActivity.this.contentPage, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

}
