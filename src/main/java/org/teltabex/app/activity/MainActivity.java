package org.teltabex.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.teltabex.app.R;
import org.teltabex.app.fragment.MainFragment;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.module.bible.newbible.NewBibleHomeFragment;
import org.teltabex.app.module.more.widget.HomeMoreFragment;
import org.teltabex.app.module.news.widget.NewsListFragment;
import org.teltabex.app.module.transport.widget.TransportActivity;
import org.teltabex.app.musicv2.MusicHomeFragment;
import org.teltabex.app.share.ShareCardActivity;
import org.teltabex.app.share.ShareCardAdapter;
import org.teltabex.app.share.ShareModel;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.app.utils.ThemeManager;
import org.teltabex.app.view.bottom.BottomItem;
import org.teltabex.app.view.bottom.BottomLayout;
import org.teltabex.app.wxapi.PayConfigStateModel;

/**
 * The main screen: five tabs (home, news, Bible, music, more) over the bottom bar. An in-app link
 * handed in as the "uri" extra is passed on to TransportActivity, which routes it.
 */
public class MainActivity extends AbsMusicControlActivity {
    private static final String EXTRA_URI = "uri";

    public static final int TAB_HOME = 0;
    public static final int TAB_NEWS = 1;
    public static final int TAB_BIBLE = 2;
    public static final int TAB_MUSIC = 3;
    public static final int TAB_MORE = 4;

    /**
     * How many hot tags news/index returns for the recommended feed's header.
     */
    private static final int NEWS_TAG_COUNT = 20;

    private final Fragment[] mFragments = new Fragment[5];
    private int mCurrentIndex = -1;
    private BottomLayout mBottomLayout;
    private FloatingActionButton mShareButton;
    private View mChristmasShareView;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * The API answers 401 or 299 with this broadcast after the user has been logged out.
     */
    private final BroadcastReceiver mLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showToast(getString(R.string.please_login));
        }
    };

    /**
     * Brings the main screen to the front (closing the screens above it) and routes the in-app link
     * when there is one; an empty uri only shows the main screen.
     */
    public static void open(Context context, String uri) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_URI, uri);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mLoginReceiver, new IntentFilter("login_in_app"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mLoginReceiver, new IntentFilter("login_in_app"));
        }
        if (savedInstanceState != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < mFragments.length; i++) {
                mFragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (mFragments[i] != null) {
                    transaction.hide(mFragments[i]);
                }
            }
            transaction.commitAllowingStateLoss();
        }
        changeFrameIndex(TAB_HOME);
        routeUri(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        routeUri(intent);
    }

    private void routeUri(Intent intent) {
        String uri = intent.getStringExtra(EXTRA_URI);
        if (!TextUtils.isEmpty(uri)) {
            // Consumed once, so a recreated activity doesn't open the link again.
            intent.removeExtra(EXTRA_URI);
            TransportActivity.openActivity(this, uri);
        }
    }

    @Override
    protected void findView() {
        super.findView();
        mBottomLayout = findViewById(R.id.bottom_tab);
        mShareButton = findViewById(R.id.float_action_button);
        // The floating share button is the Christmas card's; it shows only in the Christmas theme.
        mShareButton.setVisibility(ThemeManager.isChristmasVersion() ? View.VISIBLE : View.GONE);
        List<BottomItem> items = new ArrayList<>();
        items.add(new BottomItem("首页", ThemeManager.getTabHomeIcon(), v -> changeFrameIndex(TAB_HOME)));
        items.add(new BottomItem(getString(R.string.news_tab_title), ThemeManager.getTabNewsIcon(), v -> changeFrameIndex(TAB_NEWS)));
        items.add(new BottomItem(getString(R.string.bible), ThemeManager.getTabBibleIcon(), v -> changeFrameIndex(TAB_BIBLE)));
        items.add(new BottomItem("音乐", ThemeManager.getTabMusicIcon(), v -> changeFrameIndex(TAB_MUSIC)));
        items.add(new BottomItem("更多", ThemeManager.getTabMoreIcon(), v -> changeFrameIndex(TAB_MORE)));
        mBottomLayout.setList(items);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mShareButton.setOnClickListener(v -> showChristmasShareAction(true));
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadPayConfig();
        loadNewsTags();
        loadToday();
    }

    /**
     * The day's verse and liturgical label, handed to the home tab for its header and label pager.
     */
    private void loadToday() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        mDisposables.add(ApiManager.getInstence().getDataService().getDailySimple(today)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(day -> {
                    if (mFragments[TAB_HOME] != null && mFragments[TAB_HOME].getView() != null) {
                        ((MainFragment) mFragments[TAB_HOME]).updateTodayJson(day);
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * Refreshes which contents show the donate image, at most once in twelve hours.
     */
    private void loadPayConfig() {
        if (!SettingsStoreUtils.isNeedLoadPayConfig()) {
            return;
        }
        mDisposables.add(ApiManager.getInstence().getDataFullDataService().getPayConfigStates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null && result.getCode() == 200) {
                        PayConfigStateModel.savePayConfig(result.getContent());
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * The hot tags shown on top of the recommended news feed; the news tab gets them when it is
     * created, or at once if it exists already.
     */
    private void loadNewsTags() {
        mDisposables.add(ApiManager.getInstence().getDataFullDataService().getNewsForTags(NEWS_TAG_COUNT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null && result.getContent() != null) {
                        mHottestLabels = result.getContent().hottestLabelList;
                        NewsListFragment news = (NewsListFragment) mFragments[TAB_NEWS];
                        if (news != null && news.hottestLabelList == null) {
                            news.hottestLabelList = mHottestLabels;
                            if (news.getView() != null) {
                                // Its header was built without them: its view is built again (in
                                // two transactions, as one leaves the view as it is).
                                getSupportFragmentManager().beginTransaction().detach(news).commitNowAllowingStateLoss();
                                getSupportFragmentManager().beginTransaction().attach(news).commitNowAllowingStateLoss();
                            }
                        }
                    }
                }, Throwable::printStackTrace));
    }

    private List<org.teltabex.app.model.newMusic.NameIDJson> mHottestLabels;

    /**
     * Shows the tab at the given index (TAB_HOME … TAB_MORE), creating its page on first use.
     */
    public void changeFrameIndex(int index) {
        if (index < 0 || index >= mFragments.length) {
            return;
        }
        if (mBottomLayout != null) {
            mBottomLayout.setSeleted(index);
        }
        if (index == mCurrentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentIndex >= 0 && mFragments[mCurrentIndex] != null) {
            transaction.hide(mFragments[mCurrentIndex]);
        }
        Fragment fragment = mFragments[index];
        if (fragment == null) {
            fragment = createFragment(index);
            mFragments[index] = fragment;
            transaction.add(R.id.music_layout, fragment, "tab" + index);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
        mCurrentIndex = index;
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case TAB_NEWS:
                NewsListFragment news = NewsListFragment.newInstance(-1, getString(R.string.news_tab_title));
                news.hottestLabelList = mHottestLabels;
                return news;
            case TAB_BIBLE:
                return new NewBibleHomeFragment();
            case TAB_MUSIC:
                return new MusicHomeFragment();
            case TAB_MORE:
                return new HomeMoreFragment();
            case TAB_HOME:
            default:
                return MainFragment.newInstance();
        }
    }

    /**
     * Shows (or hides) the Christmas card share panel over the main screen: the card, the share
     * targets and a cancel action.
     */
    public void showChristmasShareAction(boolean show) {
        FrameLayout root = findViewById(android.R.id.content);
        if (!show) {
            if (mChristmasShareView != null) {
                root.removeView(mChristmasShareView);
                mChristmasShareView = null;
            }
            return;
        }
        if (mChristmasShareView != null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.christmast_share_content_layout, root, false);
        ImageView shareImage = view.findViewById(R.id.share_image);
        Bitmap card = DrawableTintColor.convertBitMap(R.drawable.share_back_image, DrawableTintColor.getColor(R.color.christmas_primary));
        shareImage.setImageBitmap(card);
        androidx.recyclerview.widget.RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ShareCardAdapter adapter = new ShareCardAdapter(ShareModel.createList(false, true));
        adapter.setOnItemClickListener((a, v, position) -> {
            ShareModel model = adapter.getItem(position);
            if (model != null) {
                model.shareImageForBitmap(this, card);
            }
        });
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.share_btn).setOnClickListener(v -> {
            ShareModel model = adapter.getItem(adapter.getData().size() - 1);
            if (model != null) {
                model.shareImageForBitmap(this, card);
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(v -> showChristmasShareAction(false));
        view.findViewById(R.id.cancel_action).setOnClickListener(v -> showChristmasShareAction(false));
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mChristmasShareView = view;
    }

    @Override
    public void onBackPressed() {
        if (mChristmasShareView != null) {
            showChristmasShareAction(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a picture picked for the card of the share panel
        ShareCardActivity.onPickedImage(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        mDisposables.clear();
        unregisterReceiver(mLoginReceiver);
        super.onDestroy();
    }
}
