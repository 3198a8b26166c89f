/*
 * Shows one scrollable, paged list of tracks or albums for one of five sources: a hot or new
 * chart, an official sheet, an album, or a singer's home page. The source comes from the
 * MUSIC_LIST_TYPE_KEY extra. onCreate reads the extras, builds a type-specific header with
 * initHeadView, and then calls setAdapter, which starts loadData(1). loadData picks the request
 * chain for the type; each RxJava callback clears isLoading, and list results go through
 * updateTableViewData. That method uses mCurrentPage to decide whether to replace or append rows.
 * Detail callbacks fill albumBaseItemJson, singerMetaJson or officialSheetItemJson and redraw the
 * header through updateTableHeaderView. When opened for a result, a chosen play list is handed
 * back to the caller instead of starting the player.
 */
package org.teltabex.app.module.music;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.transition.ArcMotion;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.flyworkspace.utils.NetWorkUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;
import jp.wasabeef.picasso.transformations.gpu.BrightnessFilterTransformation;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.activity.AlbumInfoActivity;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.adapter.NewSongAdapter;
import org.teltabex.app.common.biblebookshow.textoperation.TextLayoutUtil;
import org.teltabex.app.dialog.WechatPayPopupWindow;
import org.teltabex.app.model.AlbumMeta;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.model.PayConfig;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.api.ApiObserver;
import org.teltabex.app.model.api.RetrofitService;
import org.teltabex.app.model.newMusic.CombinationMusicJson;
import org.teltabex.app.model.newMusic.NameIDJson;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.music.MusicDownloadService;
import org.teltabex.app.musicv2.SegmentScrollActivity;
import org.teltabex.app.musicv2.collection.CollectionDataManager;
import org.teltabex.app.musicv2.collection.CollectionItemModel;
import org.teltabex.app.musicv2.collection.CollectionSubTypeModel;
import org.teltabex.app.musicv2.collection.CollectionType;
import org.teltabex.app.musicv2.model.AlbumBaseItemJson;
import org.teltabex.app.musicv2.model.AlbumMetaItemJson;
import org.teltabex.app.musicv2.model.MusicDetialJson;
import org.teltabex.app.musicv2.model.MusicListForAlbumJson;
import org.teltabex.app.musicv2.model.OfficialSheetItemJson;
import org.teltabex.app.musicv2.model.SingerAlbumListJson;
import org.teltabex.app.musicv2.model.SingerMetaJson;
import org.teltabex.app.musicv2.model.SingerTrackItemjson;
import org.teltabex.app.musicv2.model.SingerTrackListJson;
import org.teltabex.app.musicv2.model.SongSheetListJson;
import org.teltabex.app.musicv2.perday.RecentlyUpdateActivity;
import org.teltabex.app.myplaylist.MyCreatePlayListActivity;
import org.teltabex.app.myplaylist.OnButtonClickType;
import org.teltabex.app.newMusic.NewMusicPadActivity;
import org.teltabex.app.newMusic.PopupItemModel;
import org.teltabex.app.newMusic.PopupWindowManager;
import org.teltabex.app.realtime.RealTimeStyle;
import org.teltabex.app.utils.CustomChangeBounds;
import org.teltabex.app.utils.DateUtils;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.app.utils.SocialShare;
import org.teltabex.app.utils.StatusBarUtil;
import org.teltabex.app.utils.ViewUtils;
import org.teltabex.app.wxapi.PayConfigStateModel;
import org.teltabex.easter.api.model.response.ResultModel;

/**
 * Handles its own clicks for the header, the singer segment and the label views that register this
 * as their listener, and receives the row popup's action choices through onClickItem.
 */
public class MusicListActivity extends AbsMusicControlActivity implements
        View.OnClickListener, OnButtonItemClickListener{

    /**
     * Blurred copy of the cover behind the toolbar; scrollChangeHeader fades its drawable's alpha
     * in as the list scrolls.
     */
    private ImageView mImageViewHeadBg;

    /**
     * Cover image in the header; the singer home branch of initHeadView points it at the singer
     * layout's image, and setMotion uses whichever view it holds as the shared-element target.
     */
    private ImageView mImageViewOnPhone;

    private TextView collectionText;// 收藏
    private TextView updateTime;// 最新更新时间

    /**
     * Album name in the header; onClick reads its text back when no detail object is loaded.
     */
    private TextView mTextViewAlbum;

    private TextView mTextViewArtist;

    private RecyclerView mRecyclerView;

    /**
     * Root of the header built by initHeadView; setAdapter adds it as the adapter's first header,
     * and later lookups by id search inside it.
     */
    private RelativeLayout mHeadView;
    /**
     * Label showing the item count; it comes either from the list_cout row or from the sheet
     * header, so the loaders null-check it where it may be absent.
     */
    private TextView countLabel;

    private static final String ALBUM_KEY = "singerItemKey";

    /**
     * Intent extra keys shared by the start methods and onCreate; the album id travels as an int
     * even though it is held as a long.
     */
    private static final String ALBUM_ID_VALUE = "ALBUM_ID_VALUE";// 专辑id
    private static final String MUSIC_LIST_TYPE_KEY = "MUSIC_LIST_TYPE_KEY";// 类型
    /**
     * Request code used by start when a result is wanted, and matched in onActivityResult before
     * the result is forwarded.
     */
    public static final int SELECTED_ITEM_CODE = 88;

    /**
     * Adapter that owns the visible rows; play, download and popup actions all read items from it
     * by position.
     */
    private NewSongAdapter kmAdapter;
    private static final String IS_NEED_BACK_RESULT = "backResults";
    private static final String From_Activity_Player="From_Activity_Player";
    /**
     * When true, a play list chosen in NewMusicPadActivity is passed back up through
     * onActivityResult instead of being kept here.
     */
    private boolean needBackResult = false;// 是否需要返回结果给解控播放控制界面
    /**
     * Set by loadData(int) so a second call does nothing while a request is in flight; the onNext
     * and onError callbacks of the list and detail requests clear it again.
     */
    private boolean isLoading = false;
    /**
     * 1-based page of the current list request; page 1 replaces the adapter's rows and any higher
     * page appends to them.
     */
    private int mCurrentPage;

    /**
     * Page length sent to the server; a page holding fewer items than this is taken as the last
     * one.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Collect button in the default header; its my_collection_icon child is swapped between the
     * collected and plain drawables.
     */
    private View textCollection;// 收藏

    /**
     * URL last loaded by initImage, kept to skip loading the same image twice and passed as the
     * cover when AlbumInfoActivity is opened from header text.
     */
    private String converImage;

    public static List<MusicItem> desPlayMusicList;

    /**
     * Sort order for album tracks: -2 means none chosen yet and selects the default-order
     * endpoint, 0 and 1 are explicit orders, and loaded album info replaces it with the album's
     * own sortOrder.
     */
    private int mAlbumOrder = -2;// 专辑排序

    /**
     * Passed unchanged to getSingerTypeMusicList and to MusicItem.SongType.fromInt for every row
     * built from a singer track.
     */
    private int signerHomeMusicType = 1;// 1-歌曲 2-分享 3-外听

    //专辑的排序图 标
    private ImageView sortAction;

    /**
     * Row index of the last child click; onClickItem reads the adapter item at this index once the
     * popup returns a choice.
     */
    private int clickPosition;// 列表选择的

    /**
     * Starts as recommendAlbum but onCreate overwrites it from the intent, so code that runs
     * before that assignment sees the default.
     */
    MusicListType musicItemType = MusicListType.recommendAlbum;

    /**
     * When set and longer than the requested position, the single-track download takes its item
     * from here before falling back to the adapter row.
     */
    List<CombinationMusicJson.HotTrackListJson> locationHotList;
    List<MusicItem> newDataSourceList;

    /**
     * Singer home tabs for the album list (left) and the track list (right);
     * configSingerHomeSegment colours and bolds the selected one.
     */
    private TextView leftTitleLabel;
    private TextView rightTitleLabel;
    /**
     * Second adapter header on singer home, holding the music, share and listen tabs; it is only
     * visible while the track list is selected.
     */
    private View singerSegmentView;

    /**
     * Set by configSingerHomeSegment; it selects the singer album endpoint over the track
     * endpoint, and makes a row tap open that album instead of playing.
     */
    boolean isSingerHomeAlbumList = false;// 是否为歌手首页专辑列表

    private ImageView mImageViewItemBg;
    private View headerInfo;

    /**
     * Created on the first row popup and reused afterwards, anchored on the recycler view.
     */
    private PopupWindowManager popupWindowManager;

    /**
     * Null until loadSingerDetialInfo succeeds; the loader returns early once it is set, so the
     * details are fetched once per screen.
     */
    private SingerMetaJson singerMetaJson;// 歌手详情

    /**
     * Null until loadSheetDetialInfo succeeds, and then reused; onClick and scrollChangeHeader
     * check it before the album and singer objects.
     */
    private OfficialSheetItemJson officialSheetItemJson;// 乐表详情

    /**
     * Album, singer or sheet id depending on musicItemType; requests cast it to int and collection
     * lookups use its decimal string.
     */
    private long mAlbumId;// 专辑、歌手或乐表的id

    private int orgId;// 教区自定义的专辑id=0表示默认专辑，大于0为教区自有
    private boolean isFromPlayerActivty = false;// 是否是播放界面过来的

    /**
     * Serializable so the start methods can put it into an intent extra and onCreate can read it
     * back with getSerializableExtra.
     */
    public enum MusicListType implements Serializable{
        newSongList,//新歌榜
        hotSongList,// 热歌榜
        recommendSheetSong,// 乐表
        recommendAlbum,
        singerHome;// 首页-歌手点击进入（包括本地歌手分类）

        /**
         * True only for the two chart types, which share one whole-list request, hide the header's
         * more action and do not page.
         */
        public boolean isHotOrNew(){
            if (hotSongList==this||this==newSongList){
                return true;
            }
            return false;
        }
    }

    /**
     * Running sum of every vertical scroll delta since the listener was added; scrollChangeHeader
     * clamps it at zero before use.
     */
    private int overallYScroll = 0;// 总的滑动了多少距离

    /**
     * Read in initSlideShapeTheme before any posted resize of the item background runs, so it
     * holds the height given by the inflated layout.
     */
    private int imageBgHeight;// 图片的高度

    /**
     * mRecyclerView and mImageViewHeadBg are only assigned here, so this has to have run before
     * onCreate reaches initSlideShapeTheme and setAdapter.
     */
    @Override
    protected void findView() {
        super.findView();
        mRecyclerView = findViewById(R.id.recyclerview);
        mImageViewHeadBg = findViewById(R.id.iv_title_head_bg);
        // For sheets the toolbar image starts hidden with dark title colour; scrollChangeHeader
        // shows it again once the header has scrolled past 40 dp.
        if (musicItemType==MusicListType.recommendSheetSong){
            mImageViewHeadBg.setVisibility(View.INVISIBLE);
            setTooBarColor(R.color.title_color);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only start(Activity, AlbumMeta, View) puts this extra, so for other entries it is null
        // and no thumbnail is shown before the detail loads.
        AlbumMeta album = (AlbumMeta) getIntent().getSerializableExtra("album");
        needBackResult = getIntent().getBooleanExtra(IS_NEED_BACK_RESULT,false);
        isFromPlayerActivty = getIntent().getBooleanExtra(From_Activity_Player,false);
        // The type must be known before initHeadView and setAdapter, because both branch on it to
        // build headers and choose requests.
        musicItemType = (MusicListType) getIntent().getSerializableExtra(MUSIC_LIST_TYPE_KEY);

        // Zero for regular albums; a positive value marks an album owned by an organisation, which
        // hides collecting and blocks the jump to the singer.
        orgId = getIntent().getIntExtra("orgId",0);

        mAlbumId = getIntent().getIntExtra(ALBUM_ID_VALUE,0);
        setContentView(R.layout.activity_movie_detail);

        View textView = findViewById(R.id.program_button);
        // The program bar is shown only for organisation albums; there it passes the album id to
        // RealTimeStyle.realTimeCountStyle and wires close (back to MainActivity) and share.
        if (orgId==0){
            textView.setVisibility(View.GONE);
        }else{
            RealTimeStyle.realTimeCountStyle(RealTimeStyle.CountStyle.Album,
                    (int)mAlbumId);
            findViewById(R.id.program_close).setOnClickListener(v -> {
                MainActivity.open(MusicListActivity.this,"");
            });
            findViewById(R.id.program_share).setOnClickListener(v -> {
                // Reads albumBaseItemJson at tap time, so sharing sends whatever album info has
                // loaded by then.
                SocialShare.shareAlbumByModel(MusicListActivity.this,albumBaseItemJson,orgId);
            });
        }


        View shareAction = findViewById(R.id.textview_share);
        if (shareAction!=null){
            // Only sheets and singer pages get the toolbar share action; albums share through the
            // header's own share view, which uses the same onClick case.
            if (MusicListType.recommendSheetSong==musicItemType||musicItemType==MusicListType.singerHome){
                shareAction.setVisibility(View.VISIBLE);
                shareAction.setOnClickListener(this);
            }
        }
        // Holds the shared-element enter animation until the list's first pre-draw, where
        // setAdapter's listener releases it.
        supportPostponeEnterTransition();


        getToolbar().setBackgroundColor(Color.TRANSPARENT);
        // Charts start with the toolbar image fully transparent so it only appears through
        // scrolling.
        if (musicItemType.isHotOrNew()){
            ViewUtils.setImageViewAlpha(mImageViewHeadBg,0);
            mImageViewHeadBg.setVisibility(View.VISIBLE);
        }
        // Charts get their fixed chart title; every other type starts with an empty title that
        // scrollChangeHeader later replaces with the item's name.
        setTitle(getActivityTitle());
        // The header must exist before the lookups below and before setAdapter adds it to the
        // adapter.
        mHeadView = initHeadView();
        View listView = mHeadView.findViewById(R.id.list_cout);
        if (listView!=null){
            if (musicItemType==MusicListType.singerHome){
                listView.setVisibility(View.GONE);
            }
            // The sheet header assigns countLabel inside initHeadView, and this check keeps that
            // assignment instead of replacing it with the list_cout label.
            if (countLabel==null){
                countLabel = listView.findViewById(R.id.read_count);
            }
            // Tapping the count row plays the whole current list from its first row.
            listView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playCurrentListAtIndex(0);
                }
            });
        }

        setTooBarColor(R.color.colorWhite);

        View actionView = mHeadView.findViewById(R.id.more_action);
        // Charts hide the more action and the header info block, since they have no album or
        // singer to show.
        if (musicItemType.isHotOrNew()){
            if (actionView!=null){
                actionView.setVisibility(View.GONE);
            }

            if (headerInfo!=null){
                headerInfo.setVisibility(View.GONE);
            }
        }

        // Runs after initHeadView so the transition targets the final header image, including the
        // singer layout's image on singer home.
        setMotion();// 设置动画

        // Must follow initHeadView, since it reads mImageViewItemBg's height, which only exists
        // once the header is inflated.
        initSlideShapeTheme();
        if (album!=null){
            initImage(album.getPicThumbNailSrc());
        }

        // Last step, because setAdapter adds mHeadView as a header and starts the first page load.
        setAdapter();
    }

    // 播放状态改变的处理
    @Override
    public void onPlayStatusChanged(boolean isplaying) {
        // Redraws every row so the adapter can update each row for the new play state.
        super.onPlayStatusChanged(isplaying);
        if (kmAdapter!=null){
            kmAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows mAlbumOrder without changing it: 0 shows the ascending label and up arrow, and any
     * other value, including the initial -2, shows descending with the down arrow. It does nothing
     * when no sort control was created, which is every type except recommendAlbum.
     */
    private void updateOrderState(){
        if (sortAction==null){
            return;
        }
        if (mHeadView==null){
            return;
        }
        TextView sortText = mHeadView.findViewById(R.id.sort_text);
        int imgRId = R.drawable.up_arrow;
        if (mAlbumOrder==0){// 正序
            sortText.setText("正序");
            imgRId = R.drawable.up_arrow;
        }else{
            sortText.setText("倒序");
            imgRId = R.drawable.down_arrow;
        }
        sortAction.setImageResource(imgRId);
    }

    /**
     * Flips the order: 1 becomes 0, and any other value becomes 1. With the initial -2, the first
     * tap therefore asks for order 1 and leaves the default-order endpoint. Callers reset
     * mCurrentPage to 1 and reload afterwards.
     */
    void changeOrderState(){
        if (mHeadView==null){
            return;
        }
        TextView sortText = mHeadView.findViewById(R.id.sort_text);
        int imgRId = R.drawable.up_arrow;
        if (mAlbumOrder==1){// 正序
            mAlbumOrder = 0;
            sortText.setText("正序");
            imgRId = R.drawable.up_arrow;
        }else{
            sortText.setText("倒序");
            mAlbumOrder = 1;
            imgRId = R.drawable.down_arrow;
        }
        sortAction.setImageResource(imgRId);
    }

    /**
     * Chart titles only; other types get an empty string, which scrollChangeHeader keeps until the
     * header has scrolled 40% of the way.
     */
    private String getActivityTitle(){
        if (musicItemType==MusicListType.hotSongList){
            return "热歌榜";
        }else if(musicItemType==MusicListType.newSongList){
            return "新歌榜";
        }
        return "";
    }

    /**
     * Forwards the list and index chosen in NewMusicPadActivity to this screen's own caller and
     * closes. It does this only when the screen was opened with IS_NEED_BACK_RESULT, the child
     * returned RESULT_OK, and the request code matches.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (!needBackResult)
            return;

        if (resultCode != RESULT_OK)
            return;

        if (requestCode==SELECTED_ITEM_CODE&&data!=null){
            List<MusicItem> nowPlayList = data.getParcelableArrayListExtra(NewMusicPadActivity.listKey);
            int selectIndex = data.getIntExtra(NewMusicPadActivity.atIndexKey,0);

            Intent intent = new Intent();
            // The forwarded index falls back to 0 when the child did not send one.
            intent.putExtra(NewMusicPadActivity.listKey, (Serializable) nowPlayList);
            intent.putExtra(NewMusicPadActivity.atIndexKey,selectIndex);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }

    // 共享元素的过渡效果
    private void setMotion(){
        // Sends the shared cover image along a curved path with fast-out-slow-in easing, on both
        // entering and returning.
        ArcMotion mArcMotion = new ArcMotion();
        mArcMotion.setMinimumHorizontalAngle(50f);
        mArcMotion.setMinimumVerticalAngle(50f);

        Interpolator interpolator = AnimationUtils.loadInterpolator(this,
                (android.R.interpolator.fast_out_slow_in));

        CustomChangeBounds customChangeBounds = new CustomChangeBounds();
        customChangeBounds.setPathMotion(mArcMotion);
        customChangeBounds.setInterpolator(interpolator);
        customChangeBounds.addTarget(mImageViewOnPhone);

        getWindow().setSharedElementEnterTransition(customChangeBounds);
        getWindow().setSharedElementReturnTransition(customChangeBounds);
    }

    /**
     * Marks the selected tab of the singer segment with the title bar colour and its highlight
     * background, and gives the other two the subtitle colours. Values outside 1 to 3 leave the
     * colours as they are.
     */
    void updateSingHomeSegmentState(){
        if (singerSegmentView==null){
            return;
        }
        TextView musicTextView = singerSegmentView.findViewById(R.id.music);
        TextView shareView = singerSegmentView.findViewById(R.id.share);
        TextView listenView = singerSegmentView.findViewById(R.id.listen);

        if (signerHomeMusicType==2){// 分享
            shareView.setTextColor(this.getColorById(R.color.mainTitleBar));
            musicTextView.setTextColor(getColorById(R.color.text_subTitleColor));
            listenView.setTextColor(getColorById(R.color.text_subTitleColor));

            shareView.setBackgroundColor(getColorById(R.color.live_back_share));
            musicTextView.setBackgroundColor(getColorById(R.color.back_secondBackColor));
            listenView.setBackgroundColor(getColorById(R.color.back_secondBackColor));
        }else if (signerHomeMusicType==1){// 歌曲
            musicTextView.setTextColor(this.getColorById(R.color.mainTitleBar));
            shareView.setTextColor(getColorById(R.color.text_subTitleColor));
            listenView.setTextColor(getColorById(R.color.text_subTitleColor));

            musicTextView.setBackgroundColor(getColorById(R.color.live_back_share));
            shareView.setBackgroundColor(getColorById(R.color.back_secondBackColor));
            listenView.setBackgroundColor(getColorById(R.color.back_secondBackColor));
        }else if (signerHomeMusicType==3){// 外听
            listenView.setTextColor(this.getColorById(R.color.mainTitleBar));
            shareView.setTextColor(getColorById(R.color.text_subTitleColor));
            musicTextView.setTextColor(getColorById(R.color.text_subTitleColor));

            listenView.setBackgroundColor(getColorById(R.color.live_back_share));
            shareView.setBackgroundColor(getColorById(R.color.back_secondBackColor));
            musicTextView.setBackgroundColor(getColorById(R.color.back_secondBackColor));
        }
    }

    // 页面跳转的处理
    @Override
    public void onClick(View view) {

        // The album-name and cover cases open info pages, the music, share and listen cases switch
        // the singer track type, and the collection case toggles the stored favourite for the
        // current type.
        switch (view.getId()){
            case R.id.textview_album:// 专辑名称
            case R.id.iv_one_photo:
            case R.id.album_text:{
                // Singer pages and charts have no album description page to open.
                if (musicItemType==MusicListType.singerHome||musicItemType.isHotOrNew()){
                    return;
                }
                // Takes the first available source: loaded album info, then sheet details, then
                // the header's visible text together with the cover URL kept by initImage.
                if (albumBaseItemJson!=null){
                    AlbumInfoActivity.openAlbum(this,albumBaseItemJson);
                    return;
                }

                if (officialSheetItemJson!=null){
                    AlbumInfoActivity.open(this,officialSheetItemJson.imageUrl,"","",officialSheetItemJson.name);
                    return;
                }

                // 专辑名称
                if (mTextViewAlbum==null||mTextViewArtist==null)
                    return;
                String albumName = mTextViewAlbum.getText().toString();
                String artistName = mTextViewArtist.getText().toString();
                // With no cover URL loaded there is nothing to show, so the tap is ignored.
                if (converImage==null){
                    return;
                }
                AlbumInfoActivity.open(this,converImage,albumName,"",artistName);
            }
            break;
            case R.id.name:
            case R.id.des:{

                // The singer name and description open the singer page only after
                // loadSingerDetialInfo has filled singerMetaJson.
                if (singerMetaJson!=null){
                    AlbumInfoActivity.openSinger(this,singerMetaJson.photoUrl,singerMetaJson.name,"",singerMetaJson.description);
                }
            }
            break;
            case R.id.artist:{// 歌手名称
                // 跳转到歌手界面
                if (albumBaseItemJson==null)
                    return;
                if (orgId!=0){// 自定义专辑不设置
                    return;
                }
                // Opens a new instance of this screen for the album's singer and passes on both
                // result flags, so a choice made there still travels back to the player.
                MusicListActivity.start(this, albumBaseItemJson.singerMetaJson().id,MusicListType.singerHome,needBackResult,isFromPlayerActivty);
            }
            break;
            case R.id.music:{
                // The tab handlers call loadSingerHomeDataSource directly, so the isLoading guard
                // in loadData(int) is not consulted; the new type is stored before the call
                // because the request reads it.
                updateTableViewData(null);
                signerHomeMusicType = 1;
                mCurrentPage = 1;
                loadSingerHomeDataSource();
            }
            break;
            case R.id.share:{
                updateTableViewData(null);
                signerHomeMusicType = 2;
                mCurrentPage = 1;
                loadSingerHomeDataSource();
            }
            break;
            case R.id.listen:{
                updateTableViewData(null);
                signerHomeMusicType = 3;
                mCurrentPage = 1;
                loadSingerHomeDataSource();
            }
            break;
            // Opens the full track list of the loaded singer; nothing happens before the singer
            // details arrive.
            case R.id.all_music_list:{
                if (singerMetaJson!=null){
                    RecentlyUpdateActivity.startSingerActivity(this,singerMetaJson.id,singerMetaJson.name);
                }
            }
            break;
            case R.id.textview_download:{
                showDownloadAllNetworkTipDialog();
            }
            break;
            // Each branch looks up the current id under its collection type. A hit is deleted, and
            // a miss is added from the loaded detail object. success is true when nothing was
            // found before, which means the item is now collected.
            case R.id.collection:{// 收藏
                Drawable imgDrawable = getCollectionDidImage(true);
                Drawable imgNorDrawable = getCollectionDidImage(false);

                if (musicItemType==MusicListType.recommendAlbum){
                    CollectionItemModel result = CollectionDataManager.containItem(CollectionType.album, String.valueOf(mAlbumId));
                    if (result!=null){
                        CollectionDataManager.deleteItemModel(result);
                    }else{
                        if (albumBaseItemJson!=null){
                            CollectionItemModel model = albumBaseItemJson.converCollection();
                            CollectionDataManager.addItemModel(model);
                        }
                    }

                    // When the album info has not loaded, nothing is stored, yet success is still
                    // true and the icon shows as collected.
                    boolean success = result==null;
                    ImageView imageView = textCollection.findViewById(R.id.my_collection_icon);
                    Drawable item = success?imgDrawable:imgNorDrawable;
                    imageView.setImageDrawable(item);

                    if (success){
                        showToast("收藏成功");
                    }else{
                        showToast("已取消");
                    }
                    // 添加手机振动提示
                    Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    // Album and sheet toggles vibrate for 200 ms; the singer follow toggle only
                    // shows a toast.
                    vib.vibrate(200);// 只振动200毫秒
                }else if (musicItemType==MusicListType.singerHome){
                    CollectionItemModel result = CollectionDataManager.containItem(CollectionType.singer, String.valueOf(mAlbumId));
                    if (result!=null){
                        CollectionDataManager.deleteItemModel(result);
                    }else{
                        if (singerMetaJson!=null) {
                            CollectionDataManager.addItemModel(singerMetaJson.createSingerItemModel());
                        }
                    }

                    boolean success = result==null;
                    ImageView imageView = textCollection.findViewById(R.id.my_collection_icon);
                    Drawable item = success?imgDrawable:imgNorDrawable;
                    imageView.setImageDrawable(item);

                    if (success){
                        showToast("关注成功");
                    }else{
                        showToast("已取消关注");
                    }
                }else if(musicItemType==MusicListType.recommendSheetSong){// 收藏官方乐表
                    CollectionItemModel result = CollectionDataManager.containItem(CollectionType.sheet, String.valueOf(mAlbumId));
                    if (result!=null){
                        CollectionDataManager.deleteItemModel(result);
                    }else{
                        if (officialSheetItemJson!=null){
                            CollectionDataManager.addItemModel(new CollectionItemModel(officialSheetItemJson));
                        }
                    }

                    boolean success = result==null;
                    // In the sheet case the icon is looked up under the clicked view, the
                    // collection block of the sheet header, rather than under textCollection.
                    ImageView imageView = view.findViewById(R.id.my_collection_icon);
                    Drawable item = success?imgDrawable:imgNorDrawable;
                    imageView.setImageDrawable(item);

                    if (success){
                        showToast("收藏成功");
                    }else{
                        showToast("已取消");
                    }
                    // 添加手机振动提示
                    Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vib.vibrate(200);// 只振动200毫秒
                }

            }
            break;
            case R.id.textview_share:{
                // Shares the first loaded object in this order: sheet, then album, then singer;
                // before any detail loads the tap does nothing.
                if (officialSheetItemJson!=null){
                    SocialShare.shareOfficeSheet(this,officialSheetItemJson);
                    return;
                }
                if (albumBaseItemJson!=null){
                    SocialShare.shareAlbumByModel(this,albumBaseItemJson,orgId);
                    return;
                }
                if (singerMetaJson!=null){
                    SocialShare.shareSinger(this,singerMetaJson);
                }
            }
            break;

            case R.id.aLabel:
            case R.id.bLabel:
            case R.id.cLabel:{
                if (albumBaseItemJson == null) return;
                // The tag is the label id stored by updateTableHeaderView and is used together
                // with the album's type to open the segment screen.
                Integer id = (Integer) view.getTag();
                SegmentScrollActivity.startActivity(this, albumBaseItemJson.albumMetaItemJson().type, id);
            }
            break;
            // Builds the tip configuration from the loaded album, or failing that from the loaded
            // sheet, and shows the pay popup at the bottom centre over the list; with neither
            // loaded the tap does nothing.
            case R.id.textview_wxpay: {
                if (albumBaseItemJson != null) {
                    PayConfig config = new PayConfig(1, mAlbumId, "album", albumBaseItemJson.albumMetaItemJson().name,
                            "感谢您的支持",albumBaseItemJson.albumMetaItemJson().imageUrl);
                    WechatPayPopupWindow popupWindow = new WechatPayPopupWindow(this,config);
                    popupWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else if (officialSheetItemJson != null) {
                    PayConfig config = new PayConfig(1,mAlbumId, "sheet", officialSheetItemJson.name, "感谢支持", officialSheetItemJson.imageUrl);
                    WechatPayPopupWindow popupWindow = new WechatPayPopupWindow(this,config);
                    popupWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
            break;
        }
    }

    /**
     * Queues every row currently in the adapter as one batch with the download service's append
     * action.
     */
    private void download() {
        List<MusicItem> downloadMusics = kmAdapter.getData();
        Intent downloadIntent = new Intent(this, MusicDownloadService.class);
        downloadIntent.setAction("append");
        downloadIntent.putParcelableArrayListExtra("item", (ArrayList<? extends Parcelable>) downloadMusics);
        startService(downloadIntent);
    }

    /**
     * On Wi-Fi the dialog has no title and a plain tip; on any other connection it gets a warning
     * title and a warning message before the whole list is downloaded.
     */
    private void showDownloadAllNetworkTipDialog(){
        String title = null;
        int msg;
        if (NetWorkUtils.isWifiConnected(this)) {
            msg = R.string.tip_download;
        } else {
            title = getString(R.string.warning);
            msg = R.string.warn_download;
        }
        // Both button labels get a span in the app's title colour so they stand out from the
        // dialog text.
        SpannableString positiveSS = new SpannableString(getString(android.R.string.ok));
        positiveSS.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)),
                0, positiveSS.length(), 0);
        SpannableString negativeSS = new SpannableString(getString(android.R.string.cancel));
        negativeSS.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)),
                0, negativeSS.length(), 0);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(positiveSS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                })
                .setNegativeButton(negativeSS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
        // Dialog buttons exist only once the dialog is showing, so their colours are set here; in
        // the day theme black text replaces the span colour.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                Button positiveBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button negativeBtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

                Context context = AppContext.getInstance();
                if (!SettingsStoreUtils.isNightTheme(context)) {
                    positiveBtn.setTextColor(DrawableTintColor.getColor(R.color.bg_black));
                    negativeBtn.setTextColor(DrawableTintColor.getColor(R.color.bg_black));
                }
            }
        });
        dialog.show();
    }

    /**
     * Copies the adapter rows into a new list. When opened from the player, it returns that list
     * and the index as the result and closes; otherwise it opens the player screen on them.
     */
    private void playCurrentListAtIndex(int index) {
        List<MusicItem> musicItems = kmAdapter.getData();
        ArrayList<MusicItem> nowPlayList = new ArrayList<>(musicItems);
        if (isFromPlayerActivty){
            Intent intent = new Intent();
            intent.putExtra(NewMusicPadActivity.listKey,nowPlayList);
            intent.putExtra(NewMusicPadActivity.atIndexKey,index);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }else{
            NewMusicPadActivity.startActivity(MusicListActivity.this,nowPlayList,index);
        }
    }

    /**
     * Resolves the item from locationHotList first, then from the adapter, each only when the
     * position is within range. For example, position 3 with two adapter rows and no hot list
     * gives no item and a toast. On Wi-Fi the item is queued at once; elsewhere a warning dialog
     * asks first.
     */
    private void showDownloadNetworkTipDialog(final int position) {
        MusicItem musicItem = null;
        if (locationHotList!=null&&locationHotList.size()>position){
            CombinationMusicJson.HotTrackListJson item = this.locationHotList.get(position);
            musicItem = item.createItem();
        }
        // 从表格获取
        if (musicItem==null&&kmAdapter.getData().size()>position){
            MusicItem item = kmAdapter.getItem(position);
            musicItem = item;
        }

        if (musicItem==null){
            showToast("没有获取到有效的地址");
            return;
        }

        if (NetWorkUtils.isWifiConnected(this)) {
            Intent downloadIntent = new Intent(this, MusicDownloadService.class);
            downloadIntent.setAction("append");
            List<MusicItem> downloadMusics = new ArrayList<>();
            downloadMusics.add(musicItem);
            downloadIntent.putParcelableArrayListExtra("item", (ArrayList<? extends Parcelable>) downloadMusics);
            startService(downloadIntent);
        } else {
            SpannableString positiveSS = new SpannableString(getString(android.R.string.ok));
            positiveSS.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)),
                    0, positiveSS.length(), 0);
            SpannableString negativeSS = new SpannableString(getString(android.R.string.cancel));
            negativeSS.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)),
                    0, negativeSS.length(), 0);

            // Copied into a final local so the lambda can capture it, because musicItem is
            // reassigned above.
            MusicItem finalMusicItem = musicItem;

            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.warning)
                    .setMessage(R.string.warn_single_download)
                    .setPositiveButton(positiveSS, (dialog1, which) -> {
                        Intent downloadIntent = new Intent(this, MusicDownloadService.class);
                        downloadIntent.setAction("append");
                        List<MusicItem> downloadMusics = new ArrayList<>();
                        downloadMusics.add(finalMusicItem);
                        downloadIntent.putParcelableArrayListExtra("item", (ArrayList<? extends Parcelable>) downloadMusics);
                        startService(downloadIntent);
                    })
                    .setNegativeButton(negativeSS, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    Button positiveBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    Button negativeBtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

                    Context context = AppContext.getInstance();
                    if (!SettingsStoreUtils.isNightTheme(context)) {
                        positiveBtn.setTextColor(DrawableTintColor.getColor(R.color.bg_black));
                        negativeBtn.setTextColor(DrawableTintColor.getColor(R.color.bg_black));
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * The index is the chosen popup row: 0 adds the track to one of the user's play lists, 1
     * toggles it as a collected track, and 2 starts the single-track download. Each works on the
     * row stored in clickPosition.
     */
    @Override
    public void onClickItem(RecyclerView.ViewHolder holder, Parcelable object, int index) {
        OnButtonClickType clickType = (OnButtonClickType) object;
        if (index==0){// 添加到歌单
            MyCreatePlayListActivity.startActivity(this,kmAdapter.getItem(clickPosition));
        }else if (index==1){
            // 收藏单曲
            MusicItem musicItem = kmAdapter.getItem(clickPosition);
            // Single tracks are keyed by the string form of their track key.
            CollectionItemModel collectionModel = CollectionDataManager.containItem(CollectionType.music,
                    ""+ musicItem.getTrackKey());

            boolean isSuccess = collectionModel==null;

            if (collectionModel!=null){// 取消收藏
                CollectionDataManager.deleteItemModel(collectionModel);
            }else{
                // Inside an album the stored sub-type comes from the album's own collection model;
                // everywhere else the track is stored under the plain music sub-type.
                CollectionSubTypeModel subTypeModel;
                if (albumBaseItemJson!=null){
                     subTypeModel = albumBaseItemJson.converAlbumCollection().subType;
                }else{
                    subTypeModel = CollectionSubTypeModel.music;
                }
                CollectionDataManager.addItemModel(new CollectionItemModel(subTypeModel,musicItem));
            }

            if (isSuccess){
                showToast("收藏成功");
            }else{
                showToast("取消收藏");
            }
            // 添加手机振动提示
            Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vib.vibrate(200);// 只振动200毫秒
        }else if (index==2){// download
            showDownloadNetworkTipDialog(clickPosition);
        }
    }

    // 获取歌手详细数据
    private void loadSingerDetialInfo(){
        // Fetched once per screen; a later tab switch or page load reuses the stored details.
        if (singerMetaJson!=null){
            return;
        }

        ApiManager.getInstence().getDataFullDataService().getSingerInfoData((int) mAlbumId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResultModel<SingerMetaJson>>() {
                    @Override
                    public void onNext(ResultModel<SingerMetaJson> singerMetaJsonResultModel) {
                        // A null content leaves singerMetaJson null, so the next call to
                        // loadSingerHomeDataSource requests it again.
                        isLoading= false;
                        singerMetaJson = singerMetaJsonResultModel.getContent();
                        if (singerMetaJson==null)
                            return;
                        updateTableHeaderView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        isLoading= false;
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });


    }

    // 获取歌手列表的数据
    private void loadSingerHomeDataSource(){
        // Starts the detail request alongside the list request; the two answer independently, and
        // the detail fills in artist names only for rows built after it arrives.
        loadSingerDetialInfo();

        // The album segment asks for the singer's albums; otherwise the segment header is updated
        // and tracks of the type in signerHomeMusicType are requested.
        if (isSingerHomeAlbumList){// 专辑接口
            ApiManager.getInstence().getDataFullDataService().getSingerAlbumList((int) mAlbumId,mCurrentPage,PAGE_SIZE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<ResultModel<SingerAlbumListJson>>() {
                        @Override
                        public void onNext(ResultModel<SingerAlbumListJson> singerAlbumListJsonResultModel) {
                            isLoading = false;
                            SingerAlbumListJson singerAlbumListJson = singerAlbumListJsonResultModel.getContent();
                            // An empty response clears the list on page 1 and stops paging; on
                            // later pages updateTableViewData leaves the shown rows alone.
                            if (singerAlbumListJson==null){
                                updateTableViewData(null);
                                return;
                            }
                            parseSingerHomeAlbumListData(singerAlbumListJson.list);
                        }

                        @Override
                        public void onError(Throwable e) {
                            isLoading = false;
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                    });
        }else{
            updateSingHomeSegmentState();
            ApiManager.getInstence().getDataFullDataService()
                    .getSingerTypeMusicList((int) mAlbumId,signerHomeMusicType,0,mCurrentPage,PAGE_SIZE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<ResultModel<SingerTrackListJson>>() {
                        @Override
                        public void onNext(ResultModel<SingerTrackListJson> singerTrackListJsonResultModel) {
                            isLoading = false;
                            SingerTrackListJson itemJson = singerTrackListJsonResultModel.getContent();
                            if (itemJson==null){
                                parseSingerHomeData(null);
                                return;
                            }
                            parseSingerHomeData(itemJson.worklist);
                        }

                        @Override
                        public void onError(Throwable e) {
                            isLoading = false;
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                    });
        }
    }

    /**
     * Turns each album into a MusicItem row using the album layout, storing the album id as the
     * album key and the track count as text in the artist field for that layout to show. A null
     * list returns without touching the adapter.
     */
    private void parseSingerHomeAlbumListData(List<AlbumMetaItemJson> obj){
        if (obj==null){
            return;
        }

        List<MusicItem> dataSource = new ArrayList<>();
        for(AlbumMetaItemJson tempItem:obj){
            MusicItem item = new MusicItem();
            item.setAlbum(tempItem.name);
            item.setAlbumKey(tempItem.id);
            item.setAlbumArtSrc(tempItem.imageUrl);
            item.setArtist(""+tempItem.trackCount);
            item.layoutId = R.layout.singer_home_album_layout;
            dataSource.add(item);
        }
        updateTableViewData(dataSource);
    }

    /**
     * Builds one row per track with the no-number layout and the song type taken from
     * signerHomeMusicType. Once singer details have loaded, each row carries that singer's name
     * and id; a null list clears page 1.
     */
    private void parseSingerHomeData(List<SingerTrackItemjson> obj){
        if (obj==null){
            updateTableViewData(null);
            return;
        }
        updateOrderState();

        List<MusicItem> dataSource = new ArrayList<>();
        for(SingerTrackItemjson tempItem:obj){
            MusicItem item = tempItem.createMusicItem();
            if (singerMetaJson!=null){
                item.setArtist(singerMetaJson.name);
                item.setArtistKey(singerMetaJson.id);
            }
            item.setType(MusicItem.SongType.fromInt(signerHomeMusicType));
            item.layoutId = R.layout.album_of_music_none_number_layout;
            dataSource.add(item);
        }
        updateTableViewData(dataSource);
    }

    /**
     * Maps the sheet's tracks to rows and writes the total count only on the first page. A null
     * track list returns without touching the adapter.
     */
    private void parseRecommendSheetList(SongSheetListJson obj){
        if (obj.worklist==null){
            return;
        }

        List<MusicItem> dataSource = new ArrayList<>();
        for(MusicDetialJson tempItem:obj.worklist){
            MusicItem item = tempItem.createMusicItem();
            item.layoutId = R.layout.singer_home_album_layout;
            dataSource.add(item);
        }
        if (mCurrentPage==1){
            // countLabel is used without a null check here; for sheets initHeadView assigns it
            // from the sheet header.
            countLabel.setText("（"+obj.pageInfo.total+")");
        }
        updateTableViewData(dataSource);
    }

    // 获取推荐乐谱数据
    private void recommendSheetList(){
        loadSheetDetialInfo();
        ApiManager.getInstence().getDataFullDataService().getSheetTrackListData((int) mAlbumId,mCurrentPage,PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResultModel<SongSheetListJson>>() {
                    @Override
                    public void onNext(ResultModel<SongSheetListJson> songSheetListJsonResultModel) {
                        isLoading = false;
                        SongSheetListJson itemJson = songSheetListJsonResultModel.getContent();
                        // A null content leaves the adapter and its load-more state unchanged.
                        if (itemJson==null)
                            return;
                        parseRecommendSheetList(itemJson);
                    }

                    @Override
                    public void onError(Throwable e) {
                        isLoading = false;
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });

    }

    private void loadSheetDetialInfo(){
        if (officialSheetItemJson!=null){
            return;
        }

        ApiManager.getInstence().getDataFullDataService().getSheetDetialInfoData((int) mAlbumId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResultModel<OfficialSheetItemJson>>() {
                    @Override
                    public void onNext(ResultModel<OfficialSheetItemJson> officialSheetItemJsonResultModel) {
                        isLoading = false;
                        // Stored before the null check, so an empty answer leaves the field null
                        // and a later call retries the request.
                        officialSheetItemJson = officialSheetItemJsonResultModel.getContent();
                        if (officialSheetItemJson==null)
                            return;
                        updateTableHeaderView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        isLoading = false;
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });

    }

    /**
     * Left empty; every load in this screen goes through the paged overload below.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Drops the call while a request is pending, otherwise records the page and starts the loader
     * for the type. For example, a load-more on page 1 calls this with 2, and mCurrentPage is 2 by
     * the time the response reaches updateTableViewData.
     */
    private void loadData(final int pageNumber) {

        if (isLoading){
            return;
        }
        isLoading = true;
        mCurrentPage = pageNumber;

        if (musicItemType.isHotOrNew()){
            loadNewAndHot();// 更新新歌榜 和热歌榜
            return;
        }else if (musicItemType==MusicListType.singerHome){
            loadSingerHomeDataSource();// 歌手首页
            return;
        }else if (musicItemType==MusicListType.recommendSheetSong){// 官方乐表
            recommendSheetList();
            return;
        }

        // 获取专辑列表数据
        loadAlubmListData();

        // Album info is requested once, after the first track page request has been started.
        loadAlbumBaseInfo();// 获取专辑列表的详细数据
    }

    // 获取专辑列表数据
    private void loadAlubmListData(){
        RetrofitService retrofitService = ApiManager.getInstence().getDataFullDataService();
        Observable<ResultModel<MusicListForAlbumJson>> modelObervable;
        if (mAlbumOrder==-2){
            modelObervable = retrofitService.getAlbumForDefualtTrackList((int) mAlbumId,mCurrentPage,PAGE_SIZE);
        }else{
            modelObervable = retrofitService.getAlbumForTrackList((int) mAlbumId,mAlbumOrder,mCurrentPage,PAGE_SIZE);
        }

        modelObervable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResultModel<MusicListForAlbumJson>>() {

                    @Override
                    public void onNext(ResultModel<MusicListForAlbumJson> songResultModel) {
                        isLoading = false;
                        MusicListForAlbumJson itemJson = songResultModel.getContent();
                        if (itemJson==null){
                            updateTableViewData(null);
                            return;
                        }

                        if (countLabel !=null){
                            // The album count reads as the total number of tracks, while the sheet
                            // parser shows only the bare total.
                            countLabel.setText("（共"+itemJson.pageInfo.total+"首）");
                        }

                        // Album info may still be missing when this page arrives;
                        // loadAlbumBaseInfo then reconfigures the rows already in the adapter.
                        List<MusicItem> tempList = itemJson.createMusicList(albumBaseItemJson);

                        // Each row is stamped with the organisation id so later actions on it know
                        // whether it belongs to an organisation album.
                        for (MusicItem item:tempList){
                            item.orgId = orgId;
                        }

                        updateTableViewData(tempList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        isLoading = false;
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Basic album data; null until loadAlbumBaseInfo succeeds, and used as the first choice by the
     * share, info, pay and label handlers.
     */
    AlbumBaseItemJson albumBaseItemJson;// 专辑基本信息数据

    // 专辑的基本信息 获取
    private void loadAlbumBaseInfo(){

        // Loaded once; later page loads skip the request.
        if (albumBaseItemJson!=null){
            return;
        }

        ApiManager.getInstence().getDataFullDataService().getAlbumInfoData((int) mAlbumId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResultModel<AlbumBaseItemJson>>() {
                    @Override
                    public void onNext(ResultModel<AlbumBaseItemJson> albumBaseItemJsonResultModel) {
                        isLoading = false;
                        albumBaseItemJson = albumBaseItemJsonResultModel.getContent();
                        if (albumBaseItemJson==null)
                            return;
                        // Applies the album's properties and the organisation id to the rows that
                        // arrived first, then redraws them and the header.
                        List<MusicItem> tempList = kmAdapter.getData();
                        for (MusicItem item:tempList){
                            item.orgId = orgId;
                            albumBaseItemJson.configMusicItemProprty(item);
                        }
                        kmAdapter.setNewData(tempList);
                        kmAdapter.notifyDataSetChanged();
                        updateTableHeaderView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        isLoading = false;
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Applies one page of results to the adapter and stores the current type on it. Page 1
     * replaces the rows and stops paging when the list is null or shorter than PAGE_SIZE. Later
     * pages append, and stop paging when short; a null later page leaves the rows as they are. For
     * example, page 2 with 7 items is appended and ends paging.
     */
    private void updateTableViewData(List<MusicItem> songMetas) {
        kmAdapter.mType = musicItemType;
        // Ends the adapter's pending load-more state before new rows are applied.
        kmAdapter.loadMoreComplete();
        if (mCurrentPage == 1) {
            kmAdapter.setNewData(songMetas);
            if (songMetas == null) {
                kmAdapter.loadMoreEnd();
            } else if (songMetas.size() < PAGE_SIZE) {
                kmAdapter.loadMoreEnd();
            }
        } else if (songMetas != null) {
            if (songMetas.size() < PAGE_SIZE) {
                kmAdapter.loadMoreEnd();
            }
            kmAdapter.addData(songMetas);
        }
        kmAdapter.notifyDataSetChanged();// 更新数据
    }

    // 热歌榜和新歌榜
    private void loadNewAndHot(){

        String type = "hot";
        if (musicItemType == MusicListType.newSongList) {
            type = "new";
        }

        ApiManager.getInstence().getDataFullDataService().getRankingHotAndNew(type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResultModel<List<MusicDetialJson>>>() {
                    @Override
                    public void onNext(ResultModel<List<MusicDetialJson>> listResultModel) {
                        isLoading = false;

                        List<MusicDetialJson> result = listResultModel.getContent();
                        if (result==null){
                            // A null chart response leaves the list empty and does not change the
                            // date label.
                            return;
                        }
                        List<MusicItem> tempList = new ArrayList<>();
                        for (MusicDetialJson json:result){
                            MusicItem musicItem = json.createMusicItem();
                            musicItem.layoutId = R.layout.new_music_list_item_layout;
                            tempList.add(musicItem);
                        }
                        updateTableViewData(tempList);
                        // 获取图片
                        if (!tempList.isEmpty()){
                            MusicItem item = tempList.get(0);
                            initImage(item.getAlbumArtSrc());
                        }

                        // The label shows the date on the device when the chart arrived, not a
                        // date sent by the server.
                        String current = DateUtils.getDateFormatter(null, "yyyy-MM-dd");
                        updateTime.setText(current);
                    }

                    @Override
                    public void onError(Throwable e) {
                        isLoading = false;
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    // 设置头部
    private RelativeLayout initHeadView() {
        RelativeLayout linearLayout = (RelativeLayout) LayoutInflater.from(MusicListActivity.this).inflate(R.layout.header_slide_shape, null, false);

        headerInfo = linearLayout.findViewById(R.id.header_info);
        mImageViewItemBg = linearLayout.findViewById(R.id.img_item_bg);
        mImageViewOnPhone = linearLayout.findViewById(R.id.iv_one_photo);
        mTextViewAlbum = linearLayout.findViewById(R.id.textview_album);
        mTextViewArtist = linearLayout.findViewById(R.id.textview_artist);
        textCollection = linearLayout.findViewById(R.id.collection);
        // 分享 打赏
        View share = linearLayout.findViewById(R.id.textview_share);
        View wxpay = linearLayout.findViewById(R.id.textview_wxpay);

        mImageViewOnPhone.setOnClickListener(this);
        textCollection.setOnClickListener(this);
        mTextViewAlbum.setOnClickListener(this);
        share.setOnClickListener(this);
        wxpay.setOnClickListener(this);
        View artist_text = linearLayout.findViewById(R.id.artist);
        artist_text.setOnClickListener(this);
        TextView albumDes = linearLayout.findViewById(R.id.album_text);
        albumDes.setOnClickListener(this);

        // A positive orgId hides collecting for organisation albums; zero keeps it.
        if (orgId>0){// 教区的专辑无收藏
            textCollection.setVisibility(View.GONE);
        }

        Drawable imgDrawable = getCollectionDidImage(true);
        Drawable imgNorDrawable = getCollectionDidImage(false);

        if (musicItemType==MusicListType.recommendAlbum){
            TextView donateText = wxpay.findViewById(R.id.pay_text);
            // Hides the tip button when album tipping is disabled, and otherwise uses the
            // configured button text when there is one.
            PayConfigStateModel stateModel = PayConfigStateModel.PayConfigType.album.readItem();
            if (!stateModel.enabled){
                wxpay.setVisibility(View.GONE);
            }else{
                String imgText = stateModel.text;
                if (!TextUtils.isEmpty(imgText)){
                    donateText.setText(imgText);
                }
            }
            // 是否收藏

            CollectionItemModel result = CollectionDataManager.containItem(CollectionType.album, String.valueOf(mAlbumId));
            // The icon starts from the stored state so the first tap in onClick flips it the right
            // way.
            boolean isDid = result != null;
            ImageView imageView = textCollection.findViewById(R.id.my_collection_icon);
            Drawable item = isDid ?imgDrawable:imgNorDrawable;
            imageView.setImageDrawable(item);

            sortAction = linearLayout.findViewById(R.id.sort_action);
            sortAction.setVisibility(View.VISIBLE);
            TextView sortText = linearLayout.findViewById(R.id.sort_text);
            sortText.setVisibility(View.VISIBLE);

            // Both sort controls reset to page 1, toggle the order and reload the list directly,
            // without passing through the isLoading guard.
            sortText.setOnClickListener(v -> {
                mCurrentPage = 1;
                changeOrderState();
                loadAlubmListData();
            });

            sortAction.setOnClickListener(v -> {
                mCurrentPage = 1;
                changeOrderState();
                loadAlubmListData();
            });

            View sortarrow = linearLayout.findViewById(R.id.ll_one_item);
            // Posted so it runs after layout, when the album block's height is known; the blurred
            // background is then resized to match it.
            sortarrow.post(new Runnable() {
                @Override
                public void run() {
                    int height = sortarrow.getHeight();
                    ViewGroup.LayoutParams layoutParams = mImageViewItemBg.getLayoutParams();
                    layoutParams.height = height;
                    mImageViewItemBg.setLayoutParams(layoutParams);
                }
            });
        } else if(musicItemType==MusicListType.recommendSheetSong){// 乐表 头部
            // Sheets replace the default album block with their own header, centred vertically.
            linearLayout.removeView(linearLayout.findViewById(R.id.ll_one_item));
            View sheetHeaderView = LayoutInflater.from(this).inflate(R.layout.recomment_sheet_table_header_layout,null,false);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            sheetHeaderView.setLayoutParams(layoutParams);
            linearLayout.addView(sheetHeaderView);

            // Takes the count label from the sheet header; the check in onCreate keeps this
            // assignment.
            countLabel = sheetHeaderView.findViewById(R.id.read_count);
            // 点击播放动作
            View playAction = sheetHeaderView.findViewById(R.id.play_action);
            playAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playCurrentListAtIndex(0);
                }
            });

            // 打赏动作
            View wxpayAction = sheetHeaderView.findViewById(R.id.textview_wxpay);

            wxpayAction.setOnClickListener(this);

            PayConfigStateModel stateModel = PayConfigStateModel.PayConfigType.sheet.readItem();
            if (!stateModel.enabled){
                wxpayAction.setVisibility(View.GONE);
            }

            // The shared count row is hidden for sheets, which show their count inside their own
            // header.
            linearLayout.findViewById(R.id.list_cout).setVisibility(View.GONE);
        }

        if (musicItemType.isHotOrNew()){
            linearLayout.findViewById(R.id.album_desc).setVisibility(View.GONE);
            View timeHeaderView = LayoutInflater.from(this).inflate(R.layout.hot_time_label_layout,null,false);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            linearLayout.addView(timeHeaderView);
            timeHeaderView.setLayoutParams(layoutParams);

             updateTime = timeHeaderView.findViewById(R.id.time);
            MusicListActivity thisContext = this;
            // After layout, charts get a fixed 260 dp background, converted with
            // TextLayoutUtil.dp2px.
            linearLayout.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = mImageViewItemBg.getLayoutParams();
                    layoutParams.height = TextLayoutUtil.dp2px(thisContext,260.0f);
                    mImageViewItemBg.setLayoutParams(layoutParams);
                }
            });

            TextView title = timeHeaderView.findViewById(R.id.title);

            title.setText(musicItemType==MusicListType.newSongList?"新歌榜":"热歌榜");

        }else if(musicItemType==MusicListType.singerHome){
            // Singer home drops the album block and fills the header with the singer layout; the
            // background is cropped and resized to that layout's height after layout.
            linearLayout.removeView(linearLayout.findViewById(R.id.ll_one_item));
            mImageViewItemBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

            View singHome = LayoutInflater.from(this).inflate(R.layout.singer_main_home_layout,null);
            singHome.setLayoutParams(layoutParams);

            linearLayout.addView(singHome);
            singHome.post(() -> {
                int height = singHome.getHeight();
                ViewGroup.LayoutParams layoutParams1 = mImageViewItemBg.getLayoutParams();
                layoutParams1.height = height;
                mImageViewItemBg.setLayoutParams(layoutParams1);
            });

            // Repointed at the singer layout's image so updateTableHeaderView and setMotion use
            // the photo that is actually on screen.
            mImageViewOnPhone = singHome.findViewById(R.id.iv_one_photo);
            leftTitleLabel = singHome.findViewById(R.id.alubm);
            rightTitleLabel = singHome.findViewById(R.id.music);
            // Segment taps change the highlighted tab and reload page 1 through loadData(int), so
            // a tap made while a request is pending only changes the tab.
            leftTitleLabel.setOnClickListener(v -> {
                configSingerHomeSegment(0);
                loadData(1);
            });
            rightTitleLabel.setOnClickListener(v -> {
                configSingerHomeSegment(1);
                loadData(1);
            });

            collectionText = singHome.findViewById(R.id.collection);
            // isCollection is true when no stored entry was found, that is when this tap follows
            // the singer; the label and toast then show the new state.
            collectionText.setOnClickListener(v -> {
                CollectionItemModel result = CollectionDataManager.containItem(CollectionType.singer, String.valueOf(mAlbumId));
                boolean isCollection;
                if (result==null){
                    isCollection = true;
                }else{
                    isCollection = false;
                }
                if (result!=null){// 取消关注
                    CollectionDataManager.deleteItemModel(result);
                }else{// 添加
                    if (singerMetaJson!=null){
                        CollectionDataManager.addItemModel(new CollectionItemModel(singerMetaJson));
                    }
                }
                configText(collectionText, isCollection);
                showToast(result==null ?"已关注":"已取消关注");
            });

            // The follow label starts from the stored state, and the album segment is selected
            // first, so the first load asks for the singer's albums.
            boolean isCollection = CollectionDataManager.containItem(CollectionType.singer, String.valueOf(mAlbumId)) != null;
            configText(collectionText, isCollection);
            configSingerHomeSegment(0);
        }
        return linearLayout;
    }

    // 头部信息
    void updateTableHeaderView(){

        if (albumBaseItemJson!=null){
            // The album's stored sort order replaces the local value, so later list requests use
            // the ordered endpoint instead of the default one.
            mAlbumOrder = albumBaseItemJson.albumMetaItemJson().sortOrder;
            updateOrderState();

            initImage(albumBaseItemJson.albumMetaItemJson().imageUrl);
            mTextViewAlbum.setText(albumBaseItemJson.albumMetaItemJson().name);

            mTextViewArtist.setText(albumBaseItemJson.singerMetaJson().name);
            ImageView imageView = headerInfo.findViewById(R.id.singer_icon);
            ImageUtils.display(imageView,albumBaseItemJson.singerMetaJson().photoUrl);

            if (albumBaseItemJson.albumMetaItemJson().description!=null){
                TextView albumDes = mHeadView.findViewById(R.id.album_text);
                albumDes.setText(albumBaseItemJson.albumMetaItemJson().description);
                View albumInfoView = mHeadView.findViewById(R.id.album_desc);
                albumInfoView.setVisibility(View.VISIBLE);
            }


            // 设置tag
            if (albumBaseItemJson.labelList!=null){
                List<Integer> ids = new ArrayList<>();
                ids.add(R.id.aLabel);
                ids.add(R.id.bLabel);
                ids.add(R.id.cLabel);

                for (int i=0;i<3;i++){
                    if (albumBaseItemJson.labelList.size()<=i)
                        break;

                    NameIDJson tempModel = albumBaseItemJson.labelList.get(i);
                    TextView textView = mHeadView.findViewById(ids.get(i));
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(tempModel.name);
                    textView.setTag(tempModel.id);
                    textView.setOnClickListener(this);
                }
            }
        }else if(MusicListType.singerHome ==musicItemType){// 歌手
            if (singerMetaJson==null){
                return;
            }

            // The header itself carries the singer's name and description, and both open the
            // singer info page through onClick.
            TextView nameText = mHeadView.findViewById(R.id.name);
            nameText.setText(singerMetaJson.name);

            nameText.setOnClickListener(this);
            nameText.setOnClickListener(this);

            TextView des = mHeadView.findViewById(R.id.des);

            des.setText(singerMetaJson.description);
            des.setOnClickListener(this);

            // The blurred background and the round photo both come from the singer's photo URL.
            initImage(singerMetaJson.photoUrl);

            ImageUtils.display(mImageViewOnPhone,singerMetaJson.photoUrl);

        }else if(MusicListType.recommendSheetSong==musicItemType){// 官方乐表
            if (officialSheetItemJson==null)
                return;
            initImage(officialSheetItemJson.imageUrl);

            View mySheet = mHeadView.findViewById(R.id.my_sheet);
            TextView sheetName = mySheet.findViewById(R.id.name);
            sheetName.setText(officialSheetItemJson.name);

            TextView desText = mySheet.findViewById(R.id.des);

            if (TextUtils.isEmpty(officialSheetItemJson.description)){
                desText.setVisibility(View.GONE);
            }else{
                desText.setVisibility(View.VISIBLE);
                desText.setText(officialSheetItemJson.description);
            }

            ImageUtils.display((ImageView) mySheet.findViewById(R.id.icon),officialSheetItemJson.imageUrl);

            // Builds a model only to ask whether the sheet is already stored, so the icon matches
            // the current state.
            CollectionItemModel itemModel = new CollectionItemModel(officialSheetItemJson);
            // 是否收藏
            View collection = mySheet.findViewById(R.id.collection);
            ImageView imgView = collection.findViewById(R.id.my_collection_icon);
            Drawable imgDrawable = getCollectionDidImage(true);
            Drawable imgNorDrawable = getCollectionDidImage(false);
            boolean isCollectioned = CollectionDataManager.containItem(itemModel);// 是否收藏了
            if (isCollectioned){
                imgView.setImageDrawable(imgDrawable);
            }else{
                imgView.setImageDrawable(imgNorDrawable);
            }
            collection.setOnClickListener(this);

            // After layout the header's height is set to the sheet block's height, so no empty
            // space remains below it.
            mySheet.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
                    layoutParams.height = mySheet.getHeight();
                    mHeadView.setLayoutParams(layoutParams);
                }
            });
        }
    }

    /**
     * Collected and not-collected icons come from DrawableTintColor, so both follow its tint.
     */
    private Drawable getCollectionDidImage(boolean dideCollection){
        if (dideCollection){
            return DrawableTintColor.getDrawable(R.drawable.collection_flag_did);
        }
        return DrawableTintColor.getDrawable(R.drawable.collection_item_flag);
    }

    /**
     * true shows the followed label and false shows the follow prompt.
     */
    private void configText(TextView aboutText, boolean flag) {
        if (flag) {
            aboutText.setText("已关注");
        } else {
            aboutText.setText("+ 关注");
        }
    }

    /**
     * Index 0 selects the singer's albums and 1 selects tracks. It sets isSingerHomeAlbumList, and
     * shows the segment header only for tracks. When initHeadView calls this the segment does not
     * exist yet, so setAdapter hides it when creating it.
     */
    private void configSingerHomeSegment(int index){
        if (leftTitleLabel==null)
            return;
        int titleColor = DrawableTintColor.getColor(R.color.title_color);
        int redTitleColor = DrawableTintColor.getColor(R.color.mainTitleBar);
        leftTitleLabel.setTextColor(index==0?redTitleColor:titleColor);
        rightTitleLabel.setTextColor(index==1?redTitleColor:titleColor);
        leftTitleLabel.setTypeface(Typeface.defaultFromStyle(index==0?Typeface.BOLD:Typeface.NORMAL));
        rightTitleLabel.setTypeface(Typeface.defaultFromStyle(index==1?Typeface.BOLD:Typeface.NORMAL));
        isSingerHomeAlbumList = (index == 0);
        if (singerSegmentView==null)
            return;

        if (index==0){
            singerSegmentView.setVisibility(View.GONE);
        }else{
            singerSegmentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 加载背景图片
     *
     * @param imgUrl
     */
    private void initImage(String imgUrl) {
        if (imgUrl==null)
            return;
        if (imgUrl.equals(converImage)){
            return;
        }

        converImage = imgUrl;

        List<Transformation> transformations = new ArrayList<>();

        if (musicItemType==MusicListType.recommendAlbum||musicItemType==MusicListType.recommendSheetSong){
            transformations.add(new BlurTransformation(this,25,20));
            transformations.add(new BrightnessFilterTransformation(this,-0.5f));
            Picasso.get().load(imgUrl).into(mImageViewOnPhone);// 设置专辑封面
        }else{
            transformations.add(new BlurTransformation(this,25,1));
            transformations.add(new BrightnessFilterTransformation(this,-0.2f));
        }

        Picasso.get().load(imgUrl)
                .transform(transformations)
                .into(mImageViewHeadBg);

        Picasso.get().load(imgUrl)
                .transform(transformations)
                .into(mImageViewItemBg);
    }

    /**
     * Sets up a vertical list, releases the postponed transition on first draw, and wires paging
     * and row clicks. It adds the header, plus the segment header on singer home, and finally
     * requests page 1.
     */
    private void setAdapter() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);// 布局管理器。
        layoutManager.setOrientation(OrientationHelper.VERTICAL);        // 设置布局管理器
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(false);
        kmAdapter = new NewSongAdapter(null);
        // Removes itself after the first pre-draw, then starts the postponed shared-element
        // transition; returning false skips drawing that one frame.
        mRecyclerView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        mRecyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                        supportStartPostponedEnterTransition();
                        return false;
                    }
                });

        kmAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // 热歌和新歌和乐谱不请求服务器
                if (musicItemType.isHotOrNew()||musicItemType==MusicListType.recommendSheetSong){
                    kmAdapter.loadMoreComplete();
                    kmAdapter.loadMoreEnd();
                }else{
                    loadData(mCurrentPage+1);
                }
            }
        },mRecyclerView);
        MusicListActivity thisContext = this;
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // In the singer album list a tap opens that album in a new instance of this screen
                // and carries the result flags along; in other lists the more button opens the
                // popup and the row content plays from that row.
                if (isSingerHomeAlbumList){// 专辑直接进入详情
                    MusicItem musicItem = kmAdapter.getData().get(position);
                    MusicListActivity.start(thisContext, musicItem.getAlbumKey(),MusicListType.recommendAlbum,needBackResult,isFromPlayerActivty);
                }else{
                    // Remembered for onClickItem, which reads the adapter item at this index after
                    // the popup returns.
                    clickPosition = position;
                    if (view.getId() == R.id.more_action) {
                        popWindownAlertManger(position);
                    } else if (view.getId() == R.id.content) {
                        playCurrentListAtIndex(position);
                    }
                }
            }
        });

        // mHeadView goes in first so the singer segment, added next, sits between it and the rows.
        kmAdapter.addHeaderView(mHeadView);





        if (MusicListType.singerHome==musicItemType){
            // Created hidden here, because configSingerHomeSegment ran in initHeadView before this
            // view existed.
            singerSegmentView = LayoutInflater.from(this).inflate(R.layout.singer_header_music_class_layout,null);
            kmAdapter.addHeaderView(singerSegmentView);

            singerSegmentView.setVisibility(View.GONE);

            View music = singerSegmentView.findViewById(R.id.music);
            View share = singerSegmentView.findViewById(R.id.share);
            View listen = singerSegmentView.findViewById(R.id.listen);

            music.setOnClickListener(this);
            share.setOnClickListener(this);
            listen.setOnClickListener(this);

            // 更多
            singerSegmentView.findViewById(R.id.all_music_list).setOnClickListener(this);

            updateSingHomeSegmentState();


            // 播放事件处理
            View playAction = singerSegmentView.findViewById(R.id.play_action);
            View iconView = singerSegmentView.findViewById(R.id.icon);
            // The play button and the icon in the segment both play the current list from its
            // first row.
            playAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playCurrentListAtIndex(0);
                }
            });
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playCurrentListAtIndex(0);
                }
            });

        }

        mRecyclerView.setAdapter(kmAdapter);

        // The first page load starts only after the adapter is attached, so updateTableViewData
        // always has an adapter to fill.
        loadData(1);

    }

    /**
     * Shows the actions for the row at the given position. It creates the popup manager on first
     * use, updates its item, title, image and options, and opens it only if it is not already
     * showing. An invalid row gives a toast instead.
     */
    private void popWindownAlertManger(int position) {
        MusicItem currentItem = kmAdapter.getItem(position);
        if (currentItem==null){
            showToast("无效的音乐数据");
            return;
        }

        if (popupWindowManager==null){
            View aboutTip = findViewById(R.id.recyclerview);
            popupWindowManager =new PopupWindowManager(this,aboutTip,this);
        }
        popupWindowManager.currentItem = currentItem;

        List<PopupItemModel> datasources = PopupItemModel.createRecentlyMusicOperation(currentItem,musicItemType==MusicListType.recommendSheetSong);

        // The last option from createRecentlyMusicOperation is left out; with four options, only
        // the first three are shown.
        datasources.remove(datasources.size()-1);

        popupWindowManager.setPopTitle(currentItem.getTitle());
        popupWindowManager.imageURL = currentItem.getAlbumArtSrc();
        popupWindowManager.updateSourceByModels(datasources);

        if (!popupWindowManager.isShowing()){
            popupWindowManager.showPopView();
        }
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    // 初始化header图片
    private void initSlideShapeTheme() {
        // 初始化头部导航栏颜色
        setImgHeaderBg();// 设置图片
        // 界面滚动变色处理
        int color = getToolbar().getLayoutParams().height + StatusBarUtil.getStatusBarHeight(this);
        mImageViewHeadBg.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams layoutParams1 = mImageViewHeadBg.getLayoutParams();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mImageViewHeadBg.getLayoutParams();
        params.setMargins(0, -(layoutParams1.height - color), 0, 0);
        ViewUtils.setImageViewAlpha(mImageViewHeadBg, 0);

        StatusBarUtil.setTranslucentImageHeader(this, 0, getToolbar());

        // Read before initScrollViewListener, which derives slidingDistance from it.
        imageBgHeight = mImageViewItemBg.getLayoutParams().height;
        initScrollViewListener();
    }

    private int slidingDistance;// 滑动的距离

    /**
     * Tracks the scroll offset and recolours the header on each scroll. slidingDistance is the
     * background height minus the toolbar and status bar height and minus nav_bar_height_more; for
     * example 600 - 150 - 50 gives 350 px until the header is fully covered.
     */
    private void initScrollViewListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                overallYScroll += dy;// 这里对 y方向的距离做一个简单的累加，用来判断向下滑动时距离顶部的距离
                scrollChangeHeader(overallYScroll);
            }
        });
        // 初始化滑动距离
        int toolbarHeight = (int) (getResources().getDimension(R.dimen.nav_bar_height) + StatusBarUtil.getStatusBarHeight(this));
        slidingDistance = imageBgHeight  - toolbarHeight - (int) getResources().getDimension(R.dimen.nav_bar_height_more);
    }

    // 滚动时修改顶部的颜色
    private void scrollChangeHeader(int scrolledY) {
        if (scrolledY <0){
            scrolledY = 0;
        }
        float scale = Math.abs(scrolledY) * 1.0f / slidingDistance;
        Drawable drawable = mImageViewHeadBg.getDrawable();

        // scale is computed before this override, so for sheets the first call uses the distance
        // from initScrollViewListener and every later call uses 40 dp.
        if (musicItemType==MusicListType.recommendSheetSong){
            slidingDistance = TextLayoutUtil.dp2px(this,40.f);
        }

        if (drawable != null) {
            if (scrolledY <= slidingDistance) {// 没有划到最底端
                // mutate keeps this alpha change from reaching other users of the same cached
                // drawable.
                drawable.mutate().setAlpha((int) (255 * scale));
                mImageViewHeadBg.setImageDrawable(drawable);
                if (musicItemType==MusicListType.recommendSheetSong){
                    mImageViewHeadBg.setVisibility(View.INVISIBLE);
                    setTooBarColor(R.color.title_color);
                }
            } else {
                if (musicItemType==MusicListType.recommendSheetSong){
                    mImageViewHeadBg.setVisibility(View.VISIBLE);
                    setTooBarColor(R.color.colorWhite);
                }
                drawable.mutate().setAlpha(255);
                mImageViewHeadBg.setImageDrawable(drawable);
            }
        }

        // Loaded names are tried in order: sheet, singer, then album. With none loaded the chart
        // title, or an empty string, stays.
        String hintText = getActivityTitle();

        if (officialSheetItemJson!=null){
            hintText = officialSheetItemJson.name;
        }else if (singerMetaJson!=null){
            hintText = singerMetaJson.name;
        }else if(albumBaseItemJson!=null){
            hintText = albumBaseItemJson.albumMetaItemJson().name;
        }
        setTitle(scale<0.4?getActivityTitle():hintText);
    }

    // 设置头部的图片和背景单色处理
    private void setImgHeaderBg() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the list from taking focus each time the screen resumes.
        mRecyclerView.setFocusable(false);
    }

    /**
     * Logs a warning when the id is 0 but still opens the screen. When either flag is set the
     * screen is opened for a result with SELECTED_ITEM_CODE, so the chosen play list can come back
     * to the caller.
     */
    public static void start(Activity context,long albumId, MusicListType musicItemtype,boolean isNeedBackResult,Boolean isPlayerActivity) {
        if (albumId==0){
            Log.v("警告albumId=️",""+albumId+"，类型为="+musicItemtype.toString());
        }

        Intent intent = new Intent(context,MusicListActivity.class);
        intent.putExtra(ALBUM_ID_VALUE,(int) albumId);
        intent.putExtra(MUSIC_LIST_TYPE_KEY,musicItemtype);
        intent.putExtra(From_Activity_Player,isPlayerActivity);
        intent.putExtra(IS_NEED_BACK_RESULT,isNeedBackResult);
        if (isNeedBackResult||isPlayerActivity){
            context.startActivityForResult(intent,MusicListActivity.SELECTED_ITEM_CODE);
        }else{
            context.startActivity(intent);
        }
    }

    /**
     * Opens a song sheet of the old music home (its id is the sheet id).
     */
    public static void startSheetItem(Activity context, CombinationMusicJson.HotAlbumJson sheet) {
        // Sheets open with neither result flag, so playing from them always starts the player
        // screen directly.
        start(context, sheet.id, MusicListType.recommendSheetSong, false, false);
    }

    /**
     * Opens a singer's home page; from the player the chosen track is handed back to it, as start
     * does for isPlayerActivity.
     */
    public static void startSingerHome(Activity context, CombinationMusicJson.HotSingerHotJson singer, boolean isPlayerActivity) {
        // The same flag serves both as IS_NEED_BACK_RESULT and as From_Activity_Player.
        start(context, singer.id, MusicListType.singerHome, isPlayerActivity, isPlayerActivity);
    }

    /**
     * Opens an organisation album with no result handling; a positive orgId shows the program bar,
     * hides collecting and stamps each row.
     */
    public static void startDiocese(Activity context, int albumId, int orgId){
        Intent intent = new Intent(context,MusicListActivity.class);
        intent.putExtra(ALBUM_ID_VALUE,albumId);
        intent.putExtra(MUSIC_LIST_TYPE_KEY,MusicListType.recommendAlbum);
        intent.putExtra(From_Activity_Player,false);
        intent.putExtra(IS_NEED_BACK_RESULT,false);
        intent.putExtra("orgId",orgId);
        context.startActivity(intent);
    }

    /**
     * Passes the whole AlbumMeta so onCreate can show its thumbnail at once. With a shared view,
     * the cover flies in through the named transition that setMotion animates; without one, a
     * plain start is used.
     */
    public static void start(Activity context, AlbumMeta album, View sharedView) {
        Intent intent = new Intent(context, MusicListActivity.class);
        intent.putExtra("album", album);
        intent.putExtra(ALBUM_ID_VALUE,(int)album.getId());
        intent.putExtra(MUSIC_LIST_TYPE_KEY,MusicListType.recommendAlbum);
        //支持5.0新增的过渡效果
        if (sharedView != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(context,
                    sharedView, context.getResources().getString(R.string.transition_music_img));
            ActivityCompat.startActivity(context, intent, options.toBundle());
        } else {
            context.startActivity(intent);
        }
    }
}
