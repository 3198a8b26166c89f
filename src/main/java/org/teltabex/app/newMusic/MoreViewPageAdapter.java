/*
 * Drives a music player's swipeable pages: page 0 holds playback controls, page 1 the lyrics, and
 * an optional page 2 the song's score as images or a PDF. Each page is found in the container by
 * its id and inflated only the first time; every later instantiateItem call rebinds it from
 * desJson. getItemPosition returns POSITION_NONE, so the notifyDataSetChanged in
 * reloadMusicItemDes makes the pager rebuild every page for the new track. Button taps go out
 * through clickListener as an OnButtonClickType carrying the view id plus an index. The lyric list
 * calls back into onClickItem to toggle selected lines, which are kept in lryicsList until they
 * are copied or cancelled.
 */
package org.teltabex.app.newMusic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Parcelable;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.model.newMusic.ProjectConfigJson;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.musicv2.collection.CollectionDataManager;
import org.teltabex.app.musicv2.collection.CollectionItemModel;
import org.teltabex.app.musicv2.model.MusicDetialJson;
import org.teltabex.app.myplaylist.OnButtonClickType;
import org.teltabex.app.provider.BibleManager;
import org.teltabex.app.utils.HttpCachedCallback;
import org.teltabex.app.utils.HttpCachedRequest;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.app.utils.PublicFunction;
import org.teltabex.app.wxapi.PayConfigStateModel;

class MoreViewPageAdapter extends PagerAdapter implements OnButtonItemClickListener {

    /**
     * Current track details. Stays null until reloadMusicItemDes is first called, and nearly every
     * binding step reads it.
     */
    MusicDetialJson desJson;
    /**
     * Captured when page 0 is bound. Until then setTimerPlayLabelText does nothing.
     */
    private TextView setPlayTimerLabel;
    private ImageView collectionItemFlag;
    /**
     * Seconds left on the sleep timer. Page 0 formats it with setTimerPlayLabelText each time it
     * is bound.
     */
    public int timerSecondAction;
    /**
     * Lyric line shown on page 0's lyric label, but only when it has at least two characters.
     */
    public String itemLyr;
    /**
     * Score adapters are cached per track. reloadMusicItemDes sets both back to null so the next
     * track's score is fetched or built again.
     */
    PdfReaderAdapter pdfAdpater;
    MutableImageForSongAdapter imagesAdapter;
    /**
     * These two are assigned only when the score page is first inflated. showPdfView and
     * showImagesAdapter expect them to be set.
     */
    ProgressBar progressBar;
    TextView progressText;
    /**
     * Used directly as a drawable resource id by setPlayModelId. A value of 0 leaves the icon
     * unchanged.
     */
    public int playModelId;

    /**
     * The copy/cancel bar on the lyric page, captured on that page's first inflate and hidden
     * again on each track reload.
     */
    private View copyBackView;
    RecyclerView lryTableList;
    LrcTableAdapter lrcAdapter;
    /**
     * Layout positions of the lyric lines the user has selected, kept in tap order. They are only
     * sorted when copied.
     */
    private final List<Integer> lryicsList = new ArrayList<Integer>();
    /**
     * Marks the playing line, then scrolls to three lines past it so upcoming lyrics stay in view,
     * clamped to the last row. With 20 rows, index 5 targets row 8 and index 18 targets row 19.
     * lrcAdapter and lryTableList are set together on page 1, so a non-null adapter means the list
     * exists.
     */
    void setLryIndex(int index){
        if (lrcAdapter != null){
            lrcAdapter.setPlayIndex(index);
            // A fresh scroller is made for each call because each one is given its own target
            // position below.
            RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(lryTableList.getContext());
            int nextIndex = index + 3;
            if (nextIndex >= (lrcAdapter.getItemCount() - 1)){
                nextIndex = lrcAdapter.getItemCount() - 1;
            }

            smoothScroller.setTargetPosition(nextIndex);
            lryTableList.getLayoutManager().startSmoothScroll(smoothScroller);
        }
    }

    /**
     * Shows the filled or outline heart depending on whether CollectionDataManager already holds
     * the item built from desJson. With no track loaded, the outline icon is shown. rootView is
     * only tested for null.
     */
    public void configLoveIcon(View rootView){
        if (collectionItemFlag == null || rootView == null){
            return;
        }

        boolean haveCollection = false;
        if (this.desJson != null){
            if (CollectionDataManager.containItem(this.desJson.createMusicItem().createCollectionItem())){
                haveCollection = true;
            }
        }
        Drawable drawable = DrawableTintColor.getDrawable(R.drawable.collection_item_flag);
        Drawable drawable_did = DrawableTintColor.getDrawable(R.drawable.collection_flag_did);
        collectionItemFlag.setImageDrawable(haveCollection?drawable_did:drawable);
    }


    /**
     * The mode is always stored so page 0 can reapply it on its next bind. The icon is updated
     * only when a root view is given and the mode is non-zero.
     */
    public void setPlayModelId(int model,View rootView) {
        playModelId = model;
        if (rootView != null && model != 0) {
            ImageView imageView = rootView.findViewById(R.id.image_play_mode);
            Drawable drawable = DrawableTintColor.getDrawable(model);
            if (imageView != null && drawable != null) {
                imageView.setImageDrawable(drawable);
            }
        }
    }
    /**
     * Switches to a new track. Selections and cached score adapters are dropped before
     * notifyDataSetChanged, so the rebuilt pages never reuse the old track's data. Hiding the copy
     * bar clears any half-finished lyric selection from view.
     */
    public void reloadMusicItemDes(MusicDetialJson des){
        desJson = des;
        lryicsList.clear();
        pdfAdpater = null;
        imagesAdapter = null;
        MoreViewPageAdapter.this.notifyDataSetChanged();
        if (copyBackView != null){
            copyBackView.setVisibility(View.GONE);
        }
    }

    /**
     * The third page exists only when the track has a score. isHaveGePu also shows or hides an
     * already inflated score page as a side effect.
     */
    public int getCount(){
        if (isHaveGePu()){
            return 3;
        }
        return 2;
    }
    /**
     * Picks a page by position. Each branch first looks for its view in the container and inflates
     * it only when missing. destroyItem removes nothing, so the same view is rebound on every
     * call.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        if (position == 0) {
            View view = container.findViewById(R.id.a);
            if (view == null){
                LayoutInflater inflater = LayoutInflater.from(container.getContext());
                view =  inflater.inflate(R.layout.player_pad_view, container, false);
                container.addView(view);
            }
            View rootView = view;
            // Empty defaults leave the labels blank when metadata is missing.
            String imgeUrl = "";
            String trackName = "";
            String singerName = "";
            // Set only when the track has non-empty lyrics. Taps on the lyric label are forwarded
            // only in that case.
            boolean haveLyr = false;
            if (desJson != null){
                if (desJson.albumMetaItemJson() != null){
                    imgeUrl = desJson.albumMetaItemJson().imageUrl;
                }
                if (desJson.trackMetaJson() != null){
                    trackName = desJson.trackMetaJson().name;
                    haveLyr = (desJson.trackMetaJson().lyrics != null && !desJson.trackMetaJson().lyrics.isEmpty());
                }
                ImageView singerImage = view.findViewById(R.id.singer_icon);
                // A singer photo takes priority. For a Bible track without one, the current Bible
                // version's icon is shown instead.
                if (desJson.singerMetaJson() != null && desJson.singerMetaJson().photoUrl != null){
                    ImageUtils.display(singerImage, desJson.singerMetaJson().photoUrl);
                    singerName = desJson.singerMetaJson().name;
                }else if (desJson.albumMetaItemJson().type == MusicItem.SongType.Bible.getValue()){
                    String coverUrl = BibleManager.BibleVersion.currentVersion().getBibleIcon();
                    ImageUtils.display(singerImage, coverUrl);
                    singerName = desJson.singerMetaJson().name;
                }
            }

            ///////home
            view.findViewById(R.id.singer_home).setOnClickListener(v -> {
                // The singer home page opens only for tracks whose orgId is zero or less, the same
                // rule that shows the collect button below.
                if (desJson != null && desJson.singerMetaJson() != null && desJson.orgId <= 0){
                    MusicListActivity.start((Activity)container.getContext(), desJson.singerMetaJson().id, MusicListActivity.MusicListType.singerHome, true, true);
                }
            });
            TextView songTitleView = view.findViewById(R.id.song_title);
            songTitleView.setText(trackName);
            songTitleView.setFocusable(true);
            songTitleView.setSelected(true);
            songTitleView.setLayerType(View.LAYER_TYPE_HARDWARE,null);
            TextView singerNameView = view.findViewById(R.id.singer_name);
            singerNameView.setText(singerName);
            // The length check skips empty or very short URLs, including the empty default set
            // above.
            if (imgeUrl != null && imgeUrl.length() > 4) {
                ImageView imageViewBack = view.findViewById(R.id.imageview_logo);
                ImageUtils.display(imageViewBack, imgeUrl);
                // Posted so the code runs after layout, when getHeight has a measured value.
                // Setting the width to the height makes the logo square.
                imageViewBack.post(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageViewBack.getLayoutParams();
                        layoutParams.width = imageViewBack.getHeight();
                        imageViewBack.setLayoutParams(layoutParams);
                    }
                });
            }

            ///////lyr
            TextView lyr = view.findViewById(R.id.lry);
            // Copied into a final local so the lambda below can capture it.
            boolean finalHaveLyr = haveLyr;
            lyr.setOnClickListener(v -> {
                if (finalHaveLyr){
                    OnButtonClickType model = new OnButtonClickType(R.id.lry);
                    clickListener.onClickItem(null, model,0);
                }
            });
            // A Bible track always gets a prompt to tap for the text, whatever itemLyr holds.
            // Other tracks show itemLyr, or a no-lyrics message when it is shorter than two
            // characters.
            if (desJson == null) {
                lyr.setText("没有歌词");
            }else{
                if (desJson.albumMetaItemJson().type == MusicItem.SongType.Bible.getValue()){
                    lyr.setText("点击查看歌词");
                }else if (itemLyr != null && itemLyr.length() >= 2){
                    lyr.setText(itemLyr);
                }else{
                    lyr.setText("没有歌词");
                }
            }

            ///////setPlayTimerLabel
            setPlayTimerLabel = view.findViewById(R.id.settingtimer);
            view.findViewById(R.id.ding_shi_btn).setOnClickListener(v -> {
                OnButtonClickType clickType = new OnButtonClickType(R.id.settingtimer);
                clickListener.onClickItem(null, clickType, 0);
            });
            // Reapplies the stored timer, so a timer that was set before this page existed shows
            // up as soon as the label is bound.
            setTimerPlayLabelText(timerSecondAction);

            SeekBar seekBar = view.findViewById(R.id.seekbar);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Index -1 tells the listener that a drag has started.
                    OnButtonClickType model = new OnButtonClickType(R.id.seekbar);
                    clickListener.onClickItem(null, model,-1);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    OnButtonClickType model = new OnButtonClickType(R.id.seekbar);
                    // On release the final progress is sent; letting go at 42 sends index 42.
                    clickListener.onClickItem(null, model,seekBar.getProgress());
                }
            });

            View shareBtn = view.findViewById(R.id.share_btn);
            shareBtn.setOnClickListener(v -> {
                OnButtonClickType model = new OnButtonClickType(R.id.share_btn);
                clickListener.onClickItem(null, model,0);
            });

            ///////prev
            view.findViewById(R.id.prev).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnButtonClickType model = new OnButtonClickType(R.id.prev);
                    clickListener.onClickItem(null, model,0);
                }
            });

            ImageView playImageView = view.findViewById(R.id.player_view);
            // The play icon reflects isPlaying as it stands at bind time. Later changes need
            // another changePlayingImageState call.
            changePlayingImageState(playImageView);
            playImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnButtonClickType model = new OnButtonClickType(R.id.player_view);
                    clickListener.onClickItem(null, model,0);
                }
            });

            ///////next
            view.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnButtonClickType model = new OnButtonClickType(R.id.next);
                    clickListener.onClickItem(null, model,0);
                }
            });

            view.findViewById(R.id.song_list).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnButtonClickType model = new OnButtonClickType(R.id.song_list);
                    clickListener.onClickItem(null, model,0);
                }
            });

            ////////play modle
            ImageView modelImage = view.findViewById(R.id.image_play_mode);
            // Reapplies the stored play mode to the freshly bound icon.
            setPlayModelId(playModelId, rootView);
            modelImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnButtonClickType model = new OnButtonClickType(R.id.image_play_mode);
                    clickListener.onClickItem(null, model,0);
                }
            });

            collectionItemFlag = view.findViewById(R.id.collection);
            configLoveIcon(view);
            // Tracks with an orgId above zero cannot be collected, so the button is hidden for
            // them.
            if (desJson != null){
                if (desJson.orgId > 0){
                    collectionItemFlag.setVisibility(View.GONE);
                }else{
                    collectionItemFlag.setVisibility(View.VISIBLE);
                }
            }

            // Toggles the track in the collection, refreshes the heart, shows a toast and vibrates
            // for 200 ms. The view here is the clicked button, so it is non-null and
            // configLoveIcon does not return early.
            collectionItemFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (desJson == null){
                        return;
                    }
                    CollectionItemModel model = desJson.createMusicItem().createCollectionItem();
                    boolean isAdd = true;
                    if (CollectionDataManager.containItem(model)){
                        isAdd = false;
                        CollectionDataManager.deleteItemModel(model);
                    }else{
                        CollectionDataManager.addItemModel(model);
                    }
                    configLoveIcon(view);
                    Toast.makeText(view.getContext(),isAdd?"收藏成功":"取消收藏",Toast.LENGTH_SHORT).show();
                    Vibrator vibrator = (Vibrator) AppContext.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(200);
                }
            });

            ////////买专辑按钮
            View payButton = view.findViewById(R.id.button_pay);
            // The buy-album button stays visible only when the album pay setting allows it.
            if (!PayConfigStateModel.PayConfigType.album.showImage()){
                payButton.setVisibility(View.GONE);
            }
            payButton.setOnClickListener(v -> {
                OnButtonClickType model = new OnButtonClickType(R.id.button_pay);
                clickListener.onClickItem(null, model,0);
            });

            TextView besusi = view.findViewById(R.id.besisui);
            besusi.setText(ProjectConfigJson.getSpeedStringValue());
            view.findViewById(R.id.bei_su_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The speed button reports the speed label's id, R.id.besisui, rather than its
                    // own.
                    OnButtonClickType model = new OnButtonClickType(R.id.besisui);
                    clickListener.onClickItem(null, model,0);
                }
            });

            view.findViewById(R.id.more_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnButtonClickType model = new OnButtonClickType(R.id.more_action);
                    clickListener.onClickItem(null, model,0);
                }
            });
            return view;

        }else if (position == 1){
            // Lyric page. The copy and cancel listeners are attached only on first inflate, so
            // rebinding does not add them twice.
            View view = container.findViewById(R.id.b);
            if (view == null){
                LayoutInflater inflater = LayoutInflater.from(container.getContext());
                view =  inflater.inflate(R.layout.player_pad_lrc, container, false);
                container.addView(view);

                copyBackView = view.findViewById(R.id.button_back);
                copyBackView.findViewById(R.id.copy_action).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        copyBackView.setVisibility(View.GONE);
                        if (lryicsList.isEmpty()){
                            return;
                        }
                        Collections.sort(lryicsList, new Comparator<Integer>() {
                            @Override
                            public int compare(Integer index1, Integer index2) {
                                return index1.compareTo(index2);
                            }
                        });
                        StringBuilder result = new StringBuilder();
                        for (int item : lryicsList){
                            String s = lrcAdapter.dataSource.get(item).lyric;
                            result.append(s).append("\n");
                        }
                        // Removes the trailing newline. The empty-list return above guarantees at
                        // least one line, so there is a character to delete.
                        result.deleteCharAt(result.length() - 1);
                        PublicFunction.copyText(container.getContext(), result.toString());

                        Toast.makeText(view.getContext(),"复制成功",Toast.LENGTH_SHORT).show();
                        // Clears the shared selection and redraws the list so the selection flags
                        // disappear.
                        lryicsList.clear();
                        lrcAdapter.selectedText = null;
                        lrcAdapter.notifyDataSetChanged();
                    }
                });
                copyBackView.findViewById(R.id.cancel_action).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        copyBackView.setVisibility(View.GONE);
                        lryicsList.clear();
                        lrcAdapter.selectedText = null;
                        lrcAdapter.notifyDataSetChanged();
                    }
                });
            }
            // A long press on the static lyric text copies all of it. Returning false lets the
            // long-press event pass on to other handlers.
            TextView textView = view.findViewById(R.id.static_geci);
            textView.setLongClickable(true);
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    PublicFunction.copyText(container.getContext(),textView.getText().toString());
                    Toast.makeText(view.getContext(),"复制成功",Toast.LENGTH_SHORT).show();
                    return false;
                }
            });

            View dynamicLyricView = view.findViewById(R.id.dongtai_geci);
            lryTableList = view.findViewById(R.id.recycler_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            lryTableList.setLayoutManager(layoutManager);

            TextView songName = view.findViewById(R.id.song_name);
            ImageView imageView = view.findViewById(R.id.album_image);
            TextView albumName = view.findViewById(R.id.album_name);
            String lryText = "";

            if (desJson != null) {
                songName.setText(desJson.trackMetaJson().name);
                ImageUtils.display(imageView, desJson.albumMetaItemJson().imageUrl);
                albumName.setText(desJson.albumMetaItemJson().name);
                // Bible text comes from BibleManager and is never treated as dynamic. Other tracks
                // are dynamic only when lyricsType is 1.
                if (desJson.albumMetaItemJson().type == MusicItem.SongType.Bible.getValue()){
                    isDynamicsLry = false;
                    lryText = BibleManager.getInstance().getContentByTemplate(desJson.albumMetaItemJson().id,desJson.trackMetaJson().id,-5);
                }else{
                    isDynamicsLry = desJson.trackMetaJson().lyricsType == 1;
                    lryText = desJson.trackMetaJson().lyrics;
                }
                // A placeholder replaces missing lyrics, so the static text view and the list
                // never receive an empty string.
                if (TextUtils.isEmpty(lryText)){
                    lryText = "暂时没有歌词";
                }
                textView.setText(lryText);
            }

            // The adapter is rebuilt on every bind and also when no track is loaded, in which case
            // it gets an empty string. Registering this class as its listener routes line taps to
            // onClickItem.
            lrcAdapter = new LrcTableAdapter(lryText);
            lrcAdapter.listener = this;
            lrcAdapter.isTxtLyric = isDynamicsLry;
            lryTableList.setAdapter(lrcAdapter);
            View scrollable = view.findViewById(R.id.scrollable);
            // Dynamic lyrics show the line list and the copy bar; static lyrics show only the
            // scrollable text.
            if (isDynamicsLry){
                scrollable.setVisibility(View.GONE);
                dynamicLyricView.setVisibility(View.VISIBLE);
                copyBackView.setVisibility(View.VISIBLE);
            }else{
                scrollable.setVisibility(View.VISIBLE);
                copyBackView.setVisibility(View.GONE);
                dynamicLyricView.setVisibility(View.GONE);
            }

            return view;
        }
        // Score page. It is only reached when getCount returned 3, which requires desJson to be
        // non-null.
        View view = container.findViewById(R.id.c);
        if (view == null){
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            view =  inflater.inflate(R.layout.mutable_image_song_layout, container, false);
            container.addView(view);
            // The progress widgets and the page reference are captured only here, on first
            // inflate.
            progressBar = view.findViewById(R.id.progress);
            progressBar.setVisibility(View.INVISIBLE);
            progressText = view.findViewById(R.id.progress_text);
            progressText.setVisibility(View.INVISIBLE);
            gePuPageView = view;
        }


        imageScrooll = view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        imageScrooll.setLayoutManager(layoutManager);

        TextView saveButton = view.findViewById(R.id.save_btn);
        List<String> scoreImageUrls = this.desJson.trackMetaJson().scoreImageUrls;
        boolean scoreImageUrlsEmpty = true;
        if (scoreImageUrls != null && !scoreImageUrls.isEmpty()){
            scoreImageUrlsEmpty = false;
        }
        boolean scorePdfUrlsEmpty = TextUtils.isEmpty(this.desJson.trackMetaJson().scorePdfUrl);
        // The switch button is offered only when both score images and a PDF exist.
        final boolean hideChangeBtn = scorePdfUrlsEmpty || scoreImageUrlsEmpty;


        View changeBtn = view.findViewById(R.id.change_btn);
        changeBtn.setVisibility(View.INVISIBLE);
        if (!hideChangeBtn){
            changeBtn.setVisibility(View.VISIBLE);
        }
        changeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between the two views according to which adapter the list currently holds.
                if (imageScrooll.getAdapter() instanceof PdfReaderAdapter){
                    showImagesAdapter(container);
                }else{
                    showPdfView(container);
                }
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the cached PDF into the public Downloads folder under the track name,
                // with path separators replaced, so "A/B" becomes "A_B.pdf". Success is judged by
                // the copy having the same length as the source.
                if (imageScrooll.getAdapter() instanceof PdfReaderAdapter){
                    File file = pdfAdpater.pdfFile;
                    File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    String pdfFileName = (desJson.trackMetaJson().name + ".pdf").replace(File.separatorChar, '_');
                    String destPath = new File(downloadsDir, pdfFileName).getAbsolutePath();
                    copyFile(file.getAbsolutePath(),destPath);
                    if (new File(destPath).length() == file.length()){
                        Toast.makeText(container.getContext(),"下载成功，请在下载里查看文件",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(container.getContext(),"下载失败",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // Each image is loaded asynchronously and saved when it arrives. The toast
                    // appears at once, before any download has finished.
                    if (desJson.trackMetaJson().scoreImageUrls != null){
                        for (String imageURL : desJson.trackMetaJson().scoreImageUrls) {
                            loadImageByURL(imageURL, container.getContext());
                        }
                    }
                    Toast.makeText(container.getContext(),"保存成功",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Images take precedence; fall back to the PDF score when there are none
        if (!scoreImageUrlsEmpty){
            showImagesAdapter(container);
        }else{
            showPdfView(container);
        }
        return view;
    }

    /**
     * Does nothing when the track has no PDF URL.
     */
    void showPdfView(View container){
        if (TextUtils.isEmpty(desJson.trackMetaJson().scorePdfUrl)){
            return;
        }
        // The PDF is fetched only once per track. Later calls reuse pdfAdpater and skip
        // the progress display.
        if (pdfAdpater == null) {
            // Clearing the adapter keeps the previous content from showing while the download
            // runs.
            imageScrooll.setAdapter(null);
            progressBar.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
                // The first callback receives the downloaded file; the second receives progress as
                // a fraction from 0 to 1, so 0.375 shows as 37%. A null file leaves the progress
                // display visible.
                HttpCachedRequest.getCachesDataFile(desJson.trackMetaJson().scorePdfUrl, new HttpCachedCallback<File>() {
                    @Override
                    public void onFinish(File data) {
                            if (data != null){
                                pdfAdpater = new PdfReaderAdapter(container.getContext(), data);
                                imageScrooll.setAdapter(pdfAdpater);
                                progressBar.setVisibility(View.GONE);
                                progressText.setVisibility(View.GONE);
                            }
                    }
                }, new HttpCachedCallback<Double>() {
                    @Override
                    public void onFinish(Double data) {
                        String showPercent = "当前进度：" + (int)(data * 100) + "%";
                        progressText.setText(showPercent);
                        progressBar.setProgress((int)(data * 100));
                    }
                });
            }else{
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
                imageScrooll.setAdapter(pdfAdpater);
                // This toast appears only when images also exist, so it marks a switch from the
                // image view.
                if (desJson.trackMetaJson().scoreImageUrls != null && !desJson.trackMetaJson().scoreImageUrls.isEmpty()){
                    Toast.makeText(container.getContext(),"已显示PDF歌谱",Toast.LENGTH_SHORT).show();
                }
            }
    }
    /**
     * Does nothing when the image list is null. An empty list still gets an adapter.
     */
    void showImagesAdapter(View container){
        if (desJson.trackMetaJson().scoreImageUrls == null ){
            return;
        }
        // The adapter is created once per track, from its URL list. Only songName is refreshed
        // on later calls.
        if (imagesAdapter == null) {
            imagesAdapter = new MutableImageForSongAdapter(desJson.trackMetaJson().scoreImageUrls);
        }
        // The song name is refreshed on every call, even when the cached adapter is reused.
        imagesAdapter.songName = desJson.trackMetaJson().name;
        imageScrooll.setAdapter(imagesAdapter);
        progressBar.setVisibility(View.INVISIBLE);
        progressText.setVisibility(View.INVISIBLE);
        imagesAdapter.notifyDataSetChanged();
        // This toast appears only when a PDF also exists, so it marks a switch from the PDF view.
        if (!TextUtils.isEmpty(desJson.trackMetaJson().scorePdfUrl)) {
            Toast.makeText(container.getContext(), "已显示图片歌谱", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the file in 1 KB chunks. Any IOException is swallowed, so callers check the result,
     * as the save button does by comparing lengths.
     */
    public void copyFile(String sourceFilePath, String destFilePath) {
        try {
            FileInputStream fis = new FileInputStream(sourceFilePath);
            FileOutputStream fos = new FileOutputStream(destFilePath);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
            fis.close();
            fos.close();
        } catch (IOException e) {
        }
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    RecyclerView imageScrooll;
    /**
     * Reports whether the track has a score. As a side effect it shows or hides the score page if
     * that page was already inflated.
     */
    boolean isHaveGePu(){
        boolean havegePu = desJson != null && desJson.trackMetaJson().isHaveGP();
        if (gePuPageView != null){
            if (havegePu){
                gePuPageView.setVisibility(View.VISIBLE);
            }else{
                gePuPageView.setVisibility(View.GONE);
            }
        }
        return havegePu;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed, so notifyDataSetChanged
        // re-instantiates all of them.
        return POSITION_NONE;
    }
    /**
     * Formats seconds as zero-padded mm:ss, so 125 becomes "02:05" and 600 becomes "10:00". Zero
     * or a negative value shows the plain timer label instead.
     */
    public void setTimerPlayLabelText(int actionTimer){
        if (setPlayTimerLabel == null){
            return;
        }
        if (actionTimer > 0){
            int second = actionTimer % 60;
            int minut = actionTimer / 60;
            String secondAction = "0";
            String minuteAction = "0";
            if (second > 9){
                secondAction = "";
            }
            secondAction += second;
            if (minut > 9){
                minuteAction = "";
            }
            minuteAction += minut;
            setPlayTimerLabel.setText(minuteAction + ":" + secondAction);
        }else{
            setPlayTimerLabel.setText("定时");
        }
    }
    /**
     * Picasso keeps only weak references to Target objects, so this list keeps each one alive
     * until its load succeeds or fails.
     */
    private final List<Target> imageTargets = new ArrayList<>();
    void loadImageByURL(String imageURL,Context mContext){
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // The target is removed once it is done, whether the load succeeded or failed, so
                // the list does not grow.
                imageTargets.remove(this);
                saveImageToDisk(bitmap, mContext);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                imageTargets.remove(this);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        imageTargets.add(target);
        Picasso.get().load(imageURL).into(target);
    }

    /**
     * Saves the bitmap as a JPEG named by the current millisecond time into the public DCIM
     * folder, then registers it with MediaStore so gallery apps can list it. Nothing is saved when
     * the bitmap is null or external storage is not mounted.
     */
    void saveImageToDisk(Bitmap bitmap,Context mContext){
        if (bitmap == null){
            return;
        }

        String stage = Environment.getExternalStorageState();
        if (!stage.equals(Environment.MEDIA_MOUNTED)){
            return;
        }
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();

        if (!dcim.exists()){
            dcim.mkdir();// 创建文件夹
        }
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String fileName = timeStamp + ".jpg";
        File file = new File(dcim, fileName);

        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos); // 保存图片
            fos.flush();
            fos.close();

            MediaStore.Images.Media.insertImage(mContext.getContentResolver(),file.getAbsolutePath(), fileName, null);
        } catch (IOException e) {
            Toast.makeText(mContext,"保存失败",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * While playing, the play_goon drawable is shown; otherwise stop_action. The caller sets
     * isPlaying before calling.
     */
    public void changePlayingImageState(ImageView imageView){
        if (imageView == null){
            return;
        }
        Drawable drawable = DrawableTintColor.getDrawable(isPlaying?R.drawable.play_goon:R.drawable.stop_action);
        imageView.setImageDrawable(drawable);
    }

    /**
     * Set by the owner. It receives every control tap from the pages as an OnButtonClickType
     * holding the view id.
     */
    OnButtonItemClickListener clickListener;
    @Override
    public void onClickItem(RecyclerView.ViewHolder viewHolder, Parcelable model, int index) {
        copyBackView.setVisibility(View.VISIBLE);
        LrcTableAdapter.LryViewHolder lryViewHolder = (LrcTableAdapter.LryViewHolder)viewHolder;
        index = lryViewHolder.getLayoutPosition();
        if (lryicsList.contains(index)){
            lryicsList.remove(Integer.valueOf(index));
            lryViewHolder.selectedFlag.setVisibility(View.GONE);
        }else{
            lryicsList.add(index);
            lryViewHolder.selectedFlag.setVisibility(View.VISIBLE);
        }
        lrcAdapter.selectedText = lryicsList;
    }

    /**
     * Set on the score page's first inflate and read by isHaveGePu.
     */
    private View gePuPageView;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    /**
     * Set while page 1 is bound, and copied into the lyric adapter there.
     */
    boolean isDynamicsLry = false;
    /**
     * Read by changePlayingImageState when page 0 is bound.
     */
    public boolean isPlaying = false;

}
