/*
 * Builds the home screen: a Bible card at the top of a scroll view, an ordered stack of cards
 * below it, and a pager of liturgical labels that scrolls by itself. onViewCreated creates the
 * cards, wires the scroll and touch handling, starts a 4-second timer that advances the pager, and
 * fires two API loads. Each load stores its list and calls configHomeListCell, which rebuilds the
 * card stack from whichever data is present. Day data arrives through updateTodayJson, which fills
 * the blurred header image, the label pager and the Bible card. The first day passed in is kept so
 * that onResume can apply it again. topHeight is shared by the scroll, touch and layout code.
 */
package org.teltabex.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.picasso.transformations.BlurTransformation;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.teltabex.app.R;
import org.teltabex.app.UserInfo;
import org.teltabex.app.activity.GlobalSearchActivity;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.activity.animation.FallObject;
import org.teltabex.app.activity.animation.FallingView;
import org.teltabex.app.calendar.LiturgicDay;
import org.teltabex.app.calendar.day_t;
import org.teltabex.app.calendar.season_t;
import org.teltabex.app.common.biblebookshow.textoperation.TextLayoutUtil;
import org.teltabex.app.database.LiturgicHelper;
import org.teltabex.app.diocese.model.ArtcleListModel;
import org.teltabex.app.diocese.model.DioceseItemModel;
import org.teltabex.app.fragment.maincard.AbsCardView;
import org.teltabex.app.fragment.maincard.BibleCard;
import org.teltabex.app.fragment.maincard.BiblePlanHomeViewCard;
import org.teltabex.app.fragment.maincard.ButtonCard;
import org.teltabex.app.fragment.maincard.DiocesePadCell;
import org.teltabex.app.fragment.maincard.HomeLiveViewCard;
import org.teltabex.app.fragment.maincard.HomePrayTableView;
import org.teltabex.app.fragment.maincard.MusicCard;
import org.teltabex.app.fragment.maincard.MusicTypeCell;
import org.teltabex.app.fragment.maincard.NewsCard;
import org.teltabex.app.fragment.maincard.SearchChurchCard;
import org.teltabex.app.model.DaySimple;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.api.ApiObserver;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.module.bible.newbible.BibleHomeTypeModel;
import org.teltabex.app.module.bible.newbible.HomeBiblePlanModel;
import org.teltabex.app.module.bible.planModel.MyReadingPlanMetaModel;
import org.teltabex.app.provider.UserManager;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.app.utils.StatusBarUtil;
import org.teltabex.app.utils.ThemeManager;
import org.teltabex.app.utils.ViewUtils;
import org.teltabex.app.widget.BiblePlanSmallWidget;
import org.teltabex.app.widget.WidgeCodeJson;
import org.teltabex.easter.api.model.response.ResultModel;

/**
 * Also acts as the click listener for the live, news and music cards; any click rebuilds the card
 * stack.
 */
public class MainFragment extends BaseFragment implements OnButtonItemClickListener {

    /**
     * Blurred splash background; its height is set to topHeight plus 100 px once the Bible card
     * reports its height.
     */
    private ImageView top_image;
    private DiocesePadCell diocesePadCell;
    private MusicTypeCell musicTypeCell;
    private HomeLiveViewCard liveViewCard;
    private NewsCard newsCard;
    private MusicCard musicCard;
    private HomePrayTableView homePrayTableView;
    /**
     * Cleared and refilled on every configHomeListCell call.
     */
    LinearLayout layoutContent;
    /**
     * A ViewPager2 with user swiping disabled, so only the timer changes its page.
     */
    private ViewPager2 recyclerview;
    /**
     * Label entries for the pager, rebuilt by updateTodayJson with up to 200 items (100 rounds of
     * one or two entries).
     */
    List<BibleSanitCodeJson> allList;
    /**
     * Created in onViewCreated and cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * Search bar height plus the height reported by the Bible card; it sets the scroll threshold
     * and the touch zones.
     */
    private int topHeight =0 ;
    private int  scrollIndex = 0;
    private View searchBack;
    private BiblePlanHomeViewCard planHomeViewCard;
    private List<MyReadingPlanMetaModel> homeBiblePlanModels;
    private List<DioceseItemModel> dioceseDataSource;
    BibleCard biblePadCard;
    public ImageView customShareIcon;
    /**
     * Long-press state: 0 after a press begins, 1 once the finger lifts (a tap), 2 once
     * saveActionImage has started a save.
     */
    private  int isSaveAction = 0;
    /**
     * Only the first non-null day passed to updateTodayJson is stored; later calls do not replace
     * it.
     */
    public DaySimple mainDayJson;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_main, container, false);
    }
    /**
     * Found and shown only when ThemeManager reports the Christmas version; otherwise it stays
     * null.
     */
    private FallingView animationView;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutContent = (LinearLayout) view.findViewById(R.id.layout_content);

        if (ThemeManager.isChristmasEveVersion()){
            animationView = (FallingView) view.findViewById(R.id.animation_view);
            animationView.setVisibility(View.VISIBLE);
            beginScreenAnimation();
        }
        customShareIcon = view.findViewById(R.id.custom_share_icon);
        customShareIcon.setOnClickListener(v->{
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null)
                activity.showChristmasShareAction(true);
        });
        ScrollView scrollView = view.findViewById(R.id.scrollView);
        // The threshold is topHeight minus 52 dp. For example, with topHeight 600 px at 3x
        // density, 52 dp is 156 px, so the switch happens past scrollY 444.
        scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int offset = TextLayoutUtil.dp2px(requireContext(), 52);
            if (scrollY > topHeight - offset){
                recyclerview.setEnabled(false);

                // Past the threshold, the night theme keeps the translucent header and the day
                // theme switches to light status bar mode; the search bar becomes opaque either
                // way.
                if (SettingsStoreUtils.isNightTheme(mActivity)){
                    StatusBarUtil.setTranslucentImageHeader((Activity) getContext(),0,null);

                }else {
                    StatusBarUtil.setLightMode(getBaseActivity());
                }
                searchBack.setBackgroundColor(DrawableTintColor.getColor(R.color.back_mainBackColor));
            }else {
                StatusBarUtil.setTranslucentImageHeader((Activity) getContext(),0,null);
                recyclerview.setEnabled(true);
                searchBack.setBackgroundColor(DrawableTintColor.getColor(R.color.transparent));
            }
        });
        // Every branch returns false, so the ScrollView still gets each event and keeps scrolling;
        // this listener only watches.
        scrollView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN ){
                isSaveAction = 0;
                // Only presses in the upper half of the header area can start a long-press save.
                if (event.getY() > topHeight /2f){
                    return false;
                }
                if (biblePadCard == null){
                    return false;
                }
                /// 长按保存图片

                if (scrollView.getScrollY()<20)
                    new Handler().postDelayed(this::saveActionImage,1000);


            }else if (event.getAction() == MotionEvent.ACTION_UP ){
                // A release after the save has started is not treated as a tap.
                if (isSaveAction == 2)
                    return false;
                isSaveAction = 1;
                if (biblePadCard == null){
                    return false;
                }
                int[] heightTC = new int[2];
                recyclerview.getLocationOnScreen(heightTC);
                int heightTop = heightTC[1];
                // Once the pager's on-screen Y is above half of topHeight, the header counts as
                // scrolled away and taps are ignored.
                if (heightTop < topHeight /2){
                    return false;
                }
                int yP = (int)event.getY(), xP = (int)event.getX();

                int[] heightP = new int[2];
                biblePadCard.mBtnShare.getLocationOnScreen(heightP);

                int[] heightTC2 = new int[2];
                biblePadCard.getView().getLocationOnScreen(heightTC2);

                // The share button's vertical span is made relative to the card by subtracting the
                // card's screen Y. For example, a button at screen Y 900 in a card at 300 gives
                // 600, and with height 120 the span is 600 to 720. The touch X only has to be
                // right of the button's left edge.
                int yP2 = heightP[1] - heightTC2[1];
                int yP3 = yP2 + biblePadCard.mBtnShare.getHeight();
                if (xP > heightP[0] && yP > yP2 && yP < yP3){
                    biblePadCard.openShare();
                    return false;
                }

                int[] heightV =  new int[2];
                biblePadCard.textViewBible.getLocationOnScreen(heightV);
                // The verse text band is found the same way, and a tap anywhere across its width
                // opens the reading screen.
                int yM = heightV[1] - heightTC2[1];
                int yM1 = yM+biblePadCard.textViewBible.getHeight();
                if (yP > yM && yP< yM1){
                    biblePadCard.enterReadingBible();
                    return false;
                }
            }

         return false;
        });

        top_image = (ImageView) view.findViewById(R.id.top_image);

        View topView = view.findViewById(R.id.top_view);
        // These layout params are captured by the Bible card listener below and changed there.
        LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) topView.getLayoutParams(); //取控件当前的布局参数

        searchBack = view.findViewById(R.id.cell);
        // Posted so the height is read after layout has measured the search bar.
        searchBack.post(() -> {
            topHeight = searchBack.getHeight();

        });
        biblePadCard = new BibleCard(getContext());
        // Adds the card's reported height to topHeight, sizes the spacer view to that height, and
        // makes the background 100 px taller than the total. For example, a 150 px bar and a 500
        // px card give topHeight 650 and an image height of 750.
        biblePadCard.listener =  height -> {
            topHeight += height;
            linearParams.height = height;
            topView.setLayoutParams(linearParams);

            FrameLayout.LayoutParams layoutNew = (FrameLayout.LayoutParams) top_image.getLayoutParams();
            layoutNew.height = topHeight+100;
            top_image.setLayoutParams(layoutNew);
        };
        FrameLayout frameLayout = view.findViewById(R.id.frame);
        // Inserted at index 0, so it is drawn beneath the other children of the frame.
        frameLayout.addView(biblePadCard.getView(),0,biblePadCard.getLayoutParams());

        diocesePadCell = new DiocesePadCell(getContext());
        liveViewCard = new HomeLiveViewCard(getContext());
        liveViewCard.clickListener = this;
        newsCard = new NewsCard(getContext());
        newsCard.clickListener = this;
        musicTypeCell = new MusicTypeCell(getContext());
        musicCard = new MusicCard(getContext());
        musicCard.clickListener = this;
        homePrayTableView = new HomePrayTableView(getContext());
        liveViewCard.getView().setTag(1);
        planHomeViewCard = new BiblePlanHomeViewCard(getContext());
        view.findViewById(R.id.actionbar_search).setOnClickListener(v -> {
            Intent needActivity = new Intent(view.getContext(), GlobalSearchActivity.class);
            view.getContext().startActivity(needActivity);
        });
        // Runs before any API data arrives, so conditional cards appear here only if their own
        // state already holds data.
        configHomeListCell();

        recyclerview = (ViewPager2) view.findViewById(R.id.view_pager_2);
        recyclerview.setUserInputEnabled(false);
        timer = new Timer();
        // The task runs on the timer thread and moves the page change onto the UI thread. Nothing
        // happens until updateTodayJson has filled allList.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                requireActivity().runOnUiThread(() -> {
                    if (allList == null)
                        return;
                    // scrollIndex goes back to 0 once it reaches the list size; otherwise it moves
                    // forward one page per tick.
                    if (scrollIndex >= allList.size()){
                        scrollIndex = 0;
                    }else {
                        scrollIndex ++;
                    }
                    recyclerview.setCurrentItem(scrollIndex,true);
                });
            }
        };
        // First tick after 4 s, then one every 4 s.
        timer.schedule(timerTask,4000,4000);
        // update data
        loadDioceseListData();
        getHomePlanListData();
    }

    /**
     * Card order is fixed: buttons, live, plan, diocese, news, music types, music, prayer table,
     * church search. Cards that need data are added only when it is present. The button and
     * church-search cards are created again on each call, while the others are reused. Every added
     * card is also registered as a lifecycle observer.
     */
    private void configHomeListCell() {
        layoutContent.removeAllViews();
        List<AbsCardView> allViews = new ArrayList<>();
        allViews.add(new ButtonCard(getContext()));
        if (this.liveViewCard.aViewData != null)
            allViews.add(this.liveViewCard);
        if (this.homeBiblePlanModels != null && !this.homeBiblePlanModels.isEmpty())
            allViews.add(this.planHomeViewCard);
        if (this.dioceseDataSource != null && !this.dioceseDataSource.isEmpty())
            allViews.add(this.diocesePadCell);
        if (this.newsCard.isHaveData)
            allViews.add(this.newsCard);
        allViews.add(this.musicTypeCell);
        if (musicCard.albumModel != null)
            allViews.add(this.musicCard);
        allViews.add(this.homePrayTableView);
        allViews.add( new SearchChurchCard(getContext()));
        for (AbsCardView sView :
                allViews) {
            layoutContent.addView(sView.getView(), sView.getLayoutParams());
            getLifecycle().addObserver(sView);
        }
    }

    @SuppressLint("CheckResult")
    private void getHomePlanListData() {
        UserInfo userInfo = UserManager.Companion.getInstance().getUserInfo();
        // Without a logged-in user (no info or an id below 1), the plans are cleared.
        // updateBiblePlans returns at once for a null list, so the card stack is not rebuilt here.
        if (userInfo == null || userInfo.getId() < 1) {
            if (this.homeBiblePlanModels != null) {
                this.homeBiblePlanModels = null;
            }
            updateBiblePlans();
            return;
        }
        // start loading home bible plan data
        ApiManager.getInstence().getDataFullDataService().biblePlanHomeList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResultModel<HomeBiblePlanModel>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<HomeBiblePlanModel> model) {
                        // Skips responses that arrive after the fragment is detached.
                        if (!isAdded()){
                            return;
                        }
                        if (model == null || model.getContent() == null){
                            updateBiblePlans();
                            return;
                        }
                        homeBiblePlanModels =  model.getContent().recordList;
                        updateBiblePlans();
                        // The first plan is also handed to the small plan widget, which is then
                        // refreshed.
                        if (homeBiblePlanModels != null && !homeBiblePlanModels.isEmpty()){
                            BiblePlanSmallWidget.homePlanItem = homeBiblePlanModels.get(0);
                            WidgeCodeJson.updateBiblePlan();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Reached only on normal completion; onError is empty.
                        stopWaitingProgress();
                    }
                });
    }

    /**
     * Builds the plan card items: one type-4 entry, then type-5 entries until the list holds 3, so
     * at most two plans are shown. For example, five plans give [4, 5, 5]. An empty or null list
     * returns before the card stack is rebuilt.
     */
    void updateBiblePlans(){
        if (this.homeBiblePlanModels == null || this.homeBiblePlanModels.isEmpty()) {
           return;
        }
        configHomeListCell();
        List<BibleHomeTypeModel> list = new ArrayList<>();
        BibleHomeTypeModel allItem = new BibleHomeTypeModel();
        allItem.type = 4;
        list.add(allItem);
        for (MyReadingPlanMetaModel model :
                this.homeBiblePlanModels) {
            if (list.size() >= 3)
                break;
            BibleHomeTypeModel homeTypeModel = new BibleHomeTypeModel();
            homeTypeModel.type = 5;
            homeTypeModel.planModel = model;
            list.add(homeTypeModel);
        }
        planHomeViewCard.setAllList(list);
    }

    /**
     * Needs a stored day with a non-empty splash URL. It gives up if the finger has already lifted
     * (state 1). Setting state 2 keeps the coming release from acting as a tap. The image is
     * loaded with 8 px rounded corners and no margin, saved to photos, and a toast is shown.
     */
    private void saveActionImage(){
        if (mainDayJson == null || TextUtils.isEmpty(mainDayJson.getSplash()))
            return;
        if (isSaveAction == 1)
            return;
        isSaveAction = 2;
        Picasso.get().load(mainDayJson.getSplash()).transform(new RoundedCornersTransformation(8, 0)).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if (!isAdded())
                    return;
                ViewUtils.saveImageBitmapToPhoto(bitmap);
                Toast.makeText(requireContext(), "保存成功", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) { }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) { }
        });
    }

    /**
     * Adds seven falling drawables to the Christmas view, all at speed 10, with counts 3, 4, 6, 6,
     * 2, 3 and 2, for 26 objects in total. Sizes are in pixels as noted beside each one.
     */
    void beginScreenAnimation(){
        //Image resource used to simulate falling object
        Drawable drawable = getResources().getDrawable(R.drawable.christmas_lingdang);
        // size is 80 * 58
        FallObject lingdangObject = new FallObject.Builder(drawable)
                .setSpeed(10)
                .setSize(80, 58).build();
        animationView.addFallObject(lingdangObject, 3);

        Drawable drawable1 = getResources().getDrawable(R.drawable.christmas_xue_1);
        // 96 * 100
        FallObject snow1Object = new FallObject.Builder(drawable1)
                .setSpeed(10)
                .setSize(96, 100).build();
        animationView.addFallObject(snow1Object, 4);

        Drawable drawable2 = getResources().getDrawable(R.drawable.christmas_xue_2);
        // 80 * 72
        FallObject snow2Object = new FallObject.Builder(drawable2)
                .setSpeed(10)
                .setSize(80, 72).build();
        animationView.addFallObject(snow2Object, 6);

        Drawable drawable3 = getResources().getDrawable(R.drawable.christmas_xue_3);
        // 44 x 42
        FallObject snow3Object = new FallObject.Builder(drawable3)
                .setSpeed(10)
                .setSize(44, 42).build();
        animationView.addFallObject(snow3Object, 6);

        Drawable drawable4 = getResources().getDrawable(R.drawable.christmas_ren);
        // 93 76
        FallObject renObject = new FallObject.Builder(drawable4)
                .setSpeed(10)
                .setSize(93, 76).build();
        animationView.addFallObject(renObject, 2);

        Drawable drawable5 = getResources().getDrawable(R.drawable.christmas_quan);
        //73 x 68
        FallObject quanObject = new FallObject.Builder(drawable5)
                .setSpeed(10)
                .setSize(73, 68).build();
        animationView.addFallObject(quanObject, 3);


        Drawable drawable6 = getResources().getDrawable(R.drawable.christmas_wanzi);
        // 108, 84
        FallObject wanziObject = new FallObject.Builder(drawable6)
                .setSpeed(10)
                .setSize(108, 84).build();
        animationView.addFallObject(wanziObject, 2);
    }


    @SuppressLint("CheckResult")
    private void loadDioceseListData(){
        // Loads only once; a list that is already stored, even an empty one, stops further
        // requests.
        if (dioceseDataSource != null)
            return;
        // start loading diocese list data
        ApiManager.getInstence().getDataFullDataService().getOrgForList(1, 20).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResultModel<ArtcleListModel<DioceseItemModel>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<ArtcleListModel<DioceseItemModel>> modelJson) {
                        if (modelJson == null || modelJson.getContent() == null){
                            return;
                        }
                        if (!isAdded()){
                            return;
                        }
                        // An empty or null list is stored but leaves the diocese card out of the
                        // stack.
                        dioceseDataSource =  modelJson.getContent().list;
                        if (dioceseDataSource == null || dioceseDataSource.isEmpty()){
                            return;
                        }
                        // The stack is rebuilt first so that the diocese card is in it before it
                        // receives its data.
                        configHomeListCell();
                        diocesePadCell.setDataSource(dioceseDataSource);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        stopWaitingProgress();
                    }
                });
    }

    /**
     * Ignores a null day or a fragment with no context. The share icon shows only when shareImg is
     * longer than 5 characters. Each call replaces the pager adapter but leaves scrollIndex
     * unchanged.
     */
    public void updateTodayJson(final DaySimple daySimple){
        if (daySimple == null)
            return;
        if (getContext() == null){
            return;
        }
        if (mainDayJson == null)
            mainDayJson = daySimple;
        if (daySimple.shareImg != null && daySimple.shareImg.length() > 5){
            customShareIcon.setVisibility(View.VISIBLE);
        }else {
            customShareIcon.setVisibility(View.GONE);
        }

        List<Transformation> blurTransformations = new ArrayList<>();
        // Blur radius 25 with a sampling factor of 20.
        blurTransformations.add(new BlurTransformation(getContext(), 25, 20));
        Picasso.get().load(daySimple.getSplash()).transform(blurTransformations).into(top_image);
        allList = new ArrayList<>();
        // The season label is computed from today's date through LiturgicHelper, not from
        // daySimple; the "" + prefix turns the liturgic value into the string that
        // getChinesDaysValue parses.
        String todayContent = getChinesDaysValue("" + LiturgicHelper.getDayContent(new Date()).getLiturgic());
        // Each of the 100 rounds adds the season label (when it is not null) and then the day's
        // liturgic text with its code; a null text becomes "" and a null code becomes 0.
        for ( int i =0;i< 100;i++){
            if (todayContent != null)
                allList.add(new BibleSanitCodeJson(todayContent, 0));
            String liturgic = daySimple.getLiturgic();
            Integer liturgicCode = daySimple.getLiturgicCode();
            if (liturgic == null)
                liturgic = "";
            if (liturgicCode == null)
                liturgicCode = 0;
            allList.add(new BibleSanitCodeJson(liturgic, liturgicCode));
        }
        VerticalScrollLabelAdapter adapter = new VerticalScrollLabelAdapter(allList);
        recyclerview.setAdapter(adapter);

       biblePadCard.configViewModelData(daySimple);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mainDayJson != null){
            // Applies the stored first day again so that the header, pager and Bible card are
            // refreshed on return.
            updateTodayJson(mainDayJson);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.timer != null){
            // Stops the page timer so its task no longer runs after the fragment is destroyed.
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * Reads the string by position: the first character is the season code, the last two digits
     * are the day code, and the two before them are the week. For example, "10300" gives season 1,
     * week 3 and day 0, and day 0 produces the Sunday form. It returns null when day_t has no
     * entry for the code, or when the week text is empty or the zero numeral. Non-numeric parts
     * make parseInt throw, and an unknown season code makes requireNonNull throw.
     */
    private String getChinesDaysValue(String liturgic){
        int provide = Integer.parseInt(liturgic.substring(liturgic.length()-2));
        int week = Integer.parseInt(liturgic.substring(liturgic.length()-4, liturgic.length()-2));
        String time = Objects.requireNonNull(season_t.valueOf(Integer.parseInt(liturgic.substring(0,1)))).toString();

        day_t dayText = day_t.valueOf(provide);
        if (dayText == null) {
            return null;
        }
        String day = dayText.toString();
        String weekNum = LiturgicDay.getChineseNumStr(week);
        if (Objects.equals(weekNum, "") || weekNum.equals("零")) {
            return null;
        } else {
            if (provide == 0) {
                return time + "第" + weekNum + "主日";
            } else {
                return time + "第" + weekNum + "周(" + day + ")";
            }
        }
    }

    @Override
    public void onClickItem(RecyclerView.ViewHolder view, Parcelable model, int action) {
        configHomeListCell();
    }
}
