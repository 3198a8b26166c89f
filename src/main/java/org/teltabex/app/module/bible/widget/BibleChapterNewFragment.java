/*
 * Shows one Bible chapter as a single styled, scrollable text view, lets the reader select verses
 * to copy, share, note, mark or report errors, and can auto-scroll the page.
 * BibleChapterPresenterImpl is created in onCreate, hands itself back through setPresenter, and
 * later calls setBibleKey, setBibleTitle and one of the onGetBible callbacks to fill the view. The
 * rendered text is built by a BibleContentOperator, which is rebuilt on each render and then maps
 * text rows back to verses for selection, marks and search hits. Scroll events drive three things:
 * the plan-reading "finished" check, a two-stage idle timer that starts auto-reading, and the
 * bottom bar, which is hidden through changeVisible. Preferences for background colour are watched
 * only between onCreateView and onDestroyView.
 */
package org.teltabex.app.module.bible.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.flyworkspace.utils.NetWorkUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

import kotlin.ranges.IntRange;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.activity.BibleReadActivity;
import org.teltabex.app.activity.SearchActivity;
import org.teltabex.app.common.biblebookshow.BibleContentOperator;
import org.teltabex.app.common.biblebookshow.BibleTextSelectedListener;
import org.teltabex.app.common.biblebookshow.textoperation.OnTextViewMenuActionBlock;
import org.teltabex.app.common.biblebookshow.textoperation.SelectableTextHelper;
import org.teltabex.app.common.biblebookshow.textoperation.TextLayoutUtil;
import org.teltabex.app.dialog.BibleItemSetType;
import org.teltabex.app.dialog.WechatPayPopupWindow;
import org.teltabex.app.feedback.FeedBackJson;
import org.teltabex.app.fragment.BaseFragment;
import org.teltabex.app.fragment.BibleChaptersDialog;
import org.teltabex.app.listener.BibleBottomListener;
import org.teltabex.app.listener.BibleContentMoveListener;
import org.teltabex.app.minterface.ReturnTop;
import org.teltabex.app.model.BibleChapter;
import org.teltabex.app.model.BibleLocation;
import org.teltabex.app.model.BibleReadingInfo;
import org.teltabex.app.model.BibleSection;
import org.teltabex.app.model.BibleTemplate;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.PayConfig;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.api.ApiObserver;
import org.teltabex.app.module.bible.BibleChapterPV;
import org.teltabex.app.module.bible.BibleChapterPresenterImpl;
import org.teltabex.app.module.bible.note.FileNoteManger;
import org.teltabex.app.module.bible.note.NewBibleNoteModel;
import org.teltabex.app.module.favorite.FavoriteRepository;
import org.teltabex.app.module.login.LoginActivity;
import org.teltabex.app.provider.BibleManager;
import org.teltabex.app.provider.UserManager;
import org.teltabex.app.realtime.RealTimeStyle;
import org.teltabex.app.utils.DateUtils;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.app.view.ChangeVisible;
import org.teltabex.app.wxapi.PayConfigStateModel;

/**
 * Acts as the chapter view for the presenter, the scroll-to-top target, the receiver of selection
 * callbacks from SelectableTextHelper and BibleContentOperator, and a listener for preference
 * changes.
 */
public class BibleChapterNewFragment extends BaseFragment
        implements BibleChapterPV.BibleChapterView, ReturnTop, BibleTextSelectedListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Bundle key for the BibleReadingInfo passed by newInstance and read back in onCreate.
     */
    private static final String PARAM_BIBLE_SECTION_INFO = "param_bible_section_info";

    private BibleReadingInfo bibleReadingInfo;

    // ================= 设计信息 ===================
    public static Boolean isDidSelectedForText = false;

    // 设置需要查看的节
    private int mSection = -1;

    // 是否属于计划阅读
    public boolean isPlanRead = false;
    /**
     * Set once the plan-reading end is reached, so the "finished" toast and the parent's state
     * update happen at most once per fragment instance.
     */
    private boolean isShowReadFinished = false;

    private final FavoriteRepository favoriteRepository = new FavoriteRepository();

    // ================= UI 信息--  ===================
    private View textPadView; // 用于设置颜色--夜间模式与白色模式
    /**
     * Custom text view holding the whole chapter; its touch callback stops auto-reading and its
     * layout is used to map scroll positions to verses.
     */
    private BibleContentTextView mTextView;
    /**
     * Menu items captured in onActivityCreateOptionsMenu; setBibleTitle writes into them, and they
     * stay null until the menu exists, which is why setBibleTitle checks them.
     */
    private MenuItem mMenuTemplate;
    private MenuItem mMenuChapter;
    private NestedScrollView mSvContent;
    private TextView bibleInfoLabel;
    private TextView bibleVesionLabel;
    /**
     * Book (template) and chapter keys of the chapter on screen, written only by setBibleKey;
     * chapter 0 is treated as the introduction throughout.
     */
    private int mTemplateKey;
    private int mChapterKey;
    /**
     * Feedback category text picked in the error-report dialog, optionally extended with the typed
     * text, and sent by updateFeedBackJson.
     */
    private String inputFeedBackText;
    /**
     * Handles in-text selection and reports selection changes back through this fragment as
     * BibleTextSelectedListener.
     */
    SelectableTextHelper selectableTextHelper;
    // 当前选中的节
    private BibleSection currentSelectedJson;

    /**
     * Rebuilt on every render; until the first render it is null, which searchFindIsRow,
     * currentSectionHaveMark and getContentRange check for.
     */
    private BibleContentOperator mBibleContentOperate;
    /**
     * Supplied by the host through setBibleBottomListener; changeVisible and the blank-tap action
     * call it, so it has to be set before the user can scroll or tap.
     */
    private BibleBottomListener mBibleBottomListener;
    /**
     * Registered in the constructor; the template picker launched from the menu returns through it
     * into handleBackIntent.
     */
    ActivityResultLauncher<Intent> launcher;
    private BibleChapterPV.BibleChapterPresenter bibleChapterPresenter;
    /**
     * Bridges scroll and selection events to the bottom bar so the rest of the class only deals
     * with hide and show.
     */
    private final ChangeVisible changeVisible = new ChangeVisible() {
        @Override
        public void hideTabHost() {
            mBibleBottomListener.hide();
        }

        @Override
        public void showTabHost() {
            mBibleBottomListener.show();
        }
    };
    /**
     * Touch listener attached to the scroll view after each render; it calls changeVisible to hide
     * or show the bottom bar while the content moves.
     */
    private final BibleContentMoveListener mMoveListener = new BibleContentMoveListener(changeVisible);

    public BibleChapterNewFragment() {
        // registerForActivityResult has to be called before the fragment is created, so doing it
        // in the constructor satisfies that rule for every instance.
        registerAction();
    }

    /**
     * Packs the reading info into arguments so it survives fragment re-creation; onCreate reads it
     * back.
     */
    public static BibleChapterNewFragment newInstance(BibleReadingInfo sectionInfo) {
        BibleChapterNewFragment fragment = new BibleChapterNewFragment();
        Bundle args = new Bundle();
        args.putParcelable(PARAM_BIBLE_SECTION_INFO, sectionInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            bibleReadingInfo = getArguments().getParcelable(PARAM_BIBLE_SECTION_INFO);
            // Only runs when arguments exist, so a fragment built without newInstance never gets a
            // presenter.
            reloadCurrentBibleText();
        }
    }

    // 用于重新加载当前界面
    public void reloadCurrentBibleText() {
        if (bibleReadingInfo != null) {
            // The verse to jump to after the first layout; values of 1 or less leave the page at
            // the top.
            mSection = bibleReadingInfo.getCurrentSection();
            // 构造函数中会通过 setPresenter 把 presenter 实例交给当前 view
            new BibleChapterPresenterImpl(this, bibleReadingInfo);
            // 加载当前的界面
            bibleChapterPresenter.subscribe();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView ties the preference listener to the
        // view's lifetime, since the listener touches textPadView.
        View root = inflater.inflate(R.layout.fragment_newbible_chapter, container, false);
        findView(root);
        SettingsStoreUtils.registerOnSharedPreferenceChangeListener(getContext(), this);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Draws the chapter once the host activity exists, using the presenter created in
        // onCreate.
        bibleChapterPresenter.showBible();
    }

    @Override
    public void onDestroyView() {
        // Paired with the registration in onCreateView.
        SettingsStoreUtils.unRegisterOnSharedPreferenceChangeListener(getContext(), this);
        super.onDestroyView();
    }

    // 笔记状态变化后重新显示经文
    public void changeNoteState() {
        // Redraws through the presenter so freshly read notes and marks are reflected; does
        // nothing before onCreate has built a presenter.
        if (bibleChapterPresenter != null) {
            bibleChapterPresenter.showBible();
        }
    }

    private void findView(final View v) {
        textPadView = v.findViewById(R.id.content_layout);
        mTextView = (BibleContentTextView) v.findViewById(R.id.content);
        // 初始化时设置字号
        mTextView.setTextSize(SettingsStoreUtils.getBibleFontSize(getContext()));
        //设置文本选择的时候的背景色为灰色
        mTextView.setHighlightColor(Color.GRAY);
        mSvContent = (NestedScrollView) v.findViewById(R.id.svContent);
        bibleInfoLabel = (TextView) v.findViewById(R.id.title);
        bibleVesionLabel = (TextView) v.findViewById(R.id.right_label);

        // A stored background of 0 means no custom colour, so the layout's own background stays;
        // the night theme always overrides the stored colour with black.
        int bg = SettingsStoreUtils.getBiblebg(getContext());
        if (SettingsStoreUtils.isNightTheme(requireActivity())) {
            bg = Color.BLACK;
        }
        if (bg != 0) {
            textPadView.setBackgroundColor(bg);
        }

        // The cursor-handle size works out to 20 dp.
        selectableTextHelper = new SelectableTextHelper.Builder(mTextView)
                .setSelectedColor(R.color.colorTextSelected)
                .setCursorHandleColor(Color.parseColor("#0d7aff"))
                .setCursorHandleSizeInDp(200 / 10)
                .build();
        selectableTextHelper.setSelectListener(this);

        // 触摸时停止自动滚动
        mTextView.anInterface = state -> stopAutoRead();

        // Each scroll change restarts a one-second quiet timer; when it fires,
        // scrollStoppedRunnable asks firstDelayScrollView for another four seconds, so
        // auto-reading starts about five seconds after scrolling stops.
        mSvContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY != lastScrollY) {
                    // 滚动过程中，取消之前的延迟任务，重新设置延迟，当 1000 毫秒内没有新的滚动时回调才会执行
                    handler.removeCallbacks(scrollStoppedRunnable);
                    handler.postDelayed(scrollStoppedRunnable, 1000); // 1000 毫秒后执行
                }
                // Stored so that callbacks with an unchanged vertical position do not reset the
                // quiet timer.
                lastScrollY = scrollY;

                // 判断是否拉到底部
                if (!isAdded()) {
                    return ;
                }
                // Checked after the isAdded guard because changeContentOffset uses requireContext.
                changeContentOffset(scrollY);
            }
        });
    }

    /**
     * Decides the end of a plan reading: content height minus scroll offset minus screen height
     * plus 20 dp is at most zero. With content 5000 px, screen 2000 px and 20 dp = 60 px, that
     * holds once scrollY reaches 3060. Called with 0 after layout, a short chapter (content 1800
     * px) already passes, since 1800 − 0 − 2000 + 60 = −140.
     */
    private void changeContentOffset(int scrollY) {
        if (isPlanRead && !isShowReadFinished) {
            if (mSvContent.getChildAt(0).getMeasuredHeight() - scrollY - TextLayoutUtil.getScreenHeight(requireContext()) +
                    TextLayoutUtil.dp2px(requireContext(), 20) <= 0) {
                isShowReadFinished = true;
                showToast("已读完");

                // Only a parent BibleFragment is told about the finished plan reading; any other
                // parent gets the toast alone.
                Fragment fragment = getParentFragment();
                if (fragment instanceof BibleFragment) {
                    BibleFragment bibleFragment = (BibleFragment) fragment;
                    bibleFragment.updatePlanReadingState();
                }
            }
        }
    }

    public void setBibleBottomListener(BibleBottomListener listener) {
        mBibleBottomListener = listener;
    }

    @Override
    public boolean onActivityCreateOptionsMenu(MenuInflater inflater, Menu menu) {
        // Looks up the menu items before requestTitle so the presenter's setBibleTitle callback
        // has targets to write into.
        inflater.inflate(R.menu.menu_bible_content, menu);
        mMenuTemplate = menu.findItem(R.id.bible_actionbar_template);
        mMenuChapter = menu.findItem(R.id.bible_actionbar_chapter);
        MenuItem supportUs = menu.findItem(R.id.supportUs);
        PayConfigStateModel payModel = PayConfigStateModel.PayConfigType.bible.readItem();
        // The support item is hidden when the bible pay config is disabled; when enabled, a
        // non-empty configured text replaces its default title.
        if (!payModel.enabled) {
            supportUs.setVisible(false);
        } else {
            String text = payModel.text;
            if (!TextUtils.isEmpty(text)) {
                supportUs.setTitle(text);
            }
        }
        this.bibleChapterPresenter.requestTitle();
        return true;
    }

    private void registerAction() {
        // Results without data are ignored, so backing out of the picker leaves the current
        // chapter in place.
        this.launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (null == result.getData()) {
                return;
            }
            handleBackIntent(result.getData());
        });
    }

    public void shareCurrentChapter() {
        bibleChapterPresenter.share(getContext());
    }

    @Override
    public boolean onActivityOptionsItemSelected(MenuItem item) {
        // Without a context nothing is done, but the item is still reported as handled.
        Context context = getContext();
        if (context == null) {
            return true;
        }
        switch (item.getItemId()) {
            case R.id.bible_actionbar_template:
                // Opens the book list for the current template; its result goes to
                // handleBackIntent through launcher.
                Intent intentTemplate = BibleListActivity.getBibleListActivityForResultIntent(
                        requireActivity(), mTemplateKey);
                launcher.launch(intentTemplate);
                break;
            case R.id.bible_actionbar_chapter:
                showChapters(mTemplateKey);
                break;
            case R.id.bible_actionbar_downloadchapter:
                // Chapter key 0 is the introduction and is never downloaded alone; the Wi-Fi check
                // only decides whether a warning dialog comes first.
                if (mChapterKey > 0) {
                    // 非 Wifi 环境提醒
                    if (NetWorkUtils.isWifiConnected(getContext())) {
                        downloadCurrentChapter();
                    } else {
                        showDownloadNetworkTipDialog(false);
                    }
                }
                break;
            case R.id.bible_actionbar_downloadtemplate:
                // 非 Wifi 环境提醒
                if (NetWorkUtils.isWifiConnected(getContext())) {
                    bibleChapterPresenter.downloadTemplate(getContext());
                } else {
                    showDownloadNetworkTipDialog(true);
                }
                break;
            case R.id.search:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.supportUs:
                Activity activity = getActivity();
                if (activity != null) {
                    // The payment popup is labelled with the current book and chapter titles as
                    // shown in the menu.
                    String n = mMenuTemplate.getTitle() + " " + mMenuChapter.getTitle();
                    PayConfig config = new PayConfig(1, mTemplateKey, "bible", n, "", activity.getResources().getString(R.string.logo_uri));
                    WechatPayPopupWindow window = new WechatPayPopupWindow(activity, config);
                    window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
        }
        return true;
    }

    public void showChapters(final int templateKey) {
        // The dialog uses the child fragment manager, which needs the fragment to be attached.
        if (!isAdded()) {
            return;
        }
        BibleChaptersDialog dialog = BibleChaptersDialog.newInstance(String.valueOf(templateKey), "1");
        dialog.show(getChildFragmentManager(), "BibleChapters");
        dialog.setDialogListener(new BibleChaptersDialog.DialogListener() {
            @Override
            public void onDismiss(final BibleChapter chapter) {
                // Choosing a chapter opens a fresh reading screen at verse 1 of that chapter in
                // the same book.
                BibleReadActivity.startRead(getContext(), templateKey, chapter.getKey(), 1);
            }
        });
    }

    // 下载当前章节
    private void downloadCurrentChapter() {
        bibleChapterPresenter.downloadChapter(getContext());
    }

    // 选中文本时隐藏底部栏
    @Override
    public void onTextSelectedChanged(boolean selected) {
        // Only a new selection hides the bottom bar; clearing a selection leaves it as it is.
        if (selected) {
            changeVisible.hideTabHost();
        }
    }

    private void resetSelect() {
        mBibleContentOperate.setSelectable(false);
    }

    public int getCurrentTemplate() {
        return mTemplateKey;
    }

    public int getCurrentChapter() {
        return mChapterKey;
    }

    public int getCurrentSectionKey() {
        Layout layout = mTextView.getLayout();
        if (mTextView == null || layout == null || mSvContent == null) {
            return -1;
        }
        int scrollY = mSvContent.getScrollY();
        int curEndLineIndex = layout.getLineForVertical(scrollY);
        for (int i=0; i < 5; i++) {
            int count = curEndLineIndex;
            if (count <= 2) {
                return 1;
            }
            int lineStart = layout.getLineStart(count);
            int lineEnd = layout.getLineEnd(count);
            SpannableString text = SpannableString.valueOf(mTextView.getText().subSequence(lineStart, lineEnd));
            Integer[] spans = text.getSpans(0, text.length(), Integer.class);
            if (spans != null && spans.length > 0) {
                Integer value = spans[0];
                if (value != null) {
                    return value;
                }
            } else {
                curEndLineIndex--;
            }
        }
        return -1;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Restarts the countdown to auto-reading after the given number of seconds; any running
     * countdown or scroll animation is cancelled first, so only one is active.
     */
    void firstDelayScrollView(int dealytime) {

        stopAutoRead();

        // 判断是否开启了自动翻页的设置
        if (!SettingsStoreUtils.isOpenBibleAutoRead()) {
            return ;
        }

        scrollTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the scroll is posted to the UI
                // thread, and skipped if the fragment is no longer attached to an activity.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            beginAutoScrollPage(false);
                        }
                    });
                }
            }
        };

        scrollTimer.schedule(task, dealytime * 1000L);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the timer and animator so neither outlives the fragment.
        stopAutoRead();
    }

    /**
     * Shared by touch, destroy and both start paths; nulling the fields lets the next start create
     * fresh instances.
     */
    public void stopAutoRead() {
        if (scrollTimer != null) {
            scrollTimer.cancel();
            scrollTimer = null;
        }

        if (yTranslate != null) {
            yTranslate.cancel();
            yTranslate = null;
        }
    }

    /**
     * Animates the scroll view linearly from the current offset to the bottom of the text, at a
     * fixed number of milliseconds per pixel.
     */
    public void beginAutoScrollPage(boolean isFourceBegin) {

        stopAutoRead();

        if (!SettingsStoreUtils.isOpenBibleAutoRead()) {
            return ;
        }

        // 按剩余高度计算滚动时长
        int textHeight = mTextView.getHeight() - mSvContent.getScrollY();
        // Milliseconds per pixel: 8 plus the user's setting, never below 8. With text 3000 px,
        // offset 1000 px and a setting of 2, the animation lasts 2000 × 10 = 20000 ms.
        int autoReadTimer = 8 + SettingsStoreUtils.getAutoReadTimer();
        int timer = Math.max(8, autoReadTimer);
        int alldelay = textHeight * timer;
        yTranslate = ObjectAnimator.ofInt(mSvContent, "scrollY", mSvContent.getScrollY(), mTextView.getHeight());
        yTranslate.setDuration(alldelay);
        yTranslate.setInterpolator(new LinearInterpolator());
        yTranslate.start();

    }

    @Override
    public void returnTop() {
        mSvContent.scrollTo(0, 0);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the background key is handled; unlike findView, no night-theme override is applied
        // here, and a stored 0 leaves the current background.
        if (key == null) {
            return;
        }
        if (key.equals("bible_bg")) {
            int bg = SettingsStoreUtils.getBiblebg(getContext());
            if (bg != 0) {
                textPadView.setBackgroundColor(bg);
            }
        }
    }

    @Override
    public void setBibleKey(int templateKey, int chapterKey) {
        // The keys filter locations and notes in onGetBibleByLocations and label downloads, marks
        // and feedback, so they need to describe the chapter being rendered.
        mTemplateKey = templateKey;
        mChapterKey = chapterKey;
    }

    @Override
    public void setBibleTitle(String templateTitle, String chapterTitle) {
        // Constructor using a relative multiplier for the size of the first span.
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1);
        if (mMenuTemplate != null) {
            SpannableString s = new SpannableString(templateTitle);
            s.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(relativeSizeSpan, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mMenuTemplate.setTitle(s);
        }
        if (mMenuChapter != null) {
            SpannableString s = new SpannableString(chapterTitle);
            s.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(relativeSizeSpan, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mMenuChapter.setTitle(s);
        }
    }

    @Override
    public void onGetBibleByLocations(BibleTemplate template, BibleChapter chapter, List<BibleSection> sectionList, List<BibleLocation> locationList, List<NewBibleNoteModel> noteList) {
        List<BibleLocation> curLocList = new ArrayList<>();
        if (locationList != null) {
            for (BibleLocation loc : locationList) {
                // Filtering compares against the keys from setBibleKey, so a list covering several
                // chapters is reduced to the one on screen.
                if (loc.getChapterKey() == getCurrentChapter() && loc.getTemplateKey() == getCurrentTemplate()) {
                    curLocList.add(loc);
                }
            }
        }
        List<NewBibleNoteModel> curNoteList = new ArrayList<>();
        if (noteList != null) {
            for (NewBibleNoteModel item : noteList) {
                if (item.chapter == getCurrentChapter() && item.template == getCurrentTemplate()) {
                    curNoteList.add(item);
                }
            }
        }
        mBibleContentOperate = new BibleContentOperator(mTextView, mSection, this);
        SpannableStringBuilder htmlSpan = mBibleContentOperate.initSelectedLinesData(template, chapter, sectionList, curLocList, curNoteList);
        // 两秒后清除高亮背景
        new MyHandler(mTextView).sendEmptyMessageDelayed(0, 2000);
        isDidSelectedForText = false;

        mTextView.setText(htmlSpan);

        // 行间距设置
        int paragraphSpace = SettingsStoreUtils.getBibleProgressValue(BibleItemSetType.LineHeight);
        // Adds the stored spacing in pixels between lines while keeping the multiplier at 1.
        mTextView.setLineSpacing(paragraphSpace, 1);

        // 字体设置
        String typeface = null;
        int fontName = SettingsStoreUtils.getBibleFontName();
        // Font setting 1 and 2 load bundled font files from the assets font folder; any other
        // value keeps the system default typeface.
        if (fontName == 1) {
            typeface = "Kaiti";
        } else if (fontName == 2) {
            typeface = "SimSun";
        }
        Typeface defaultFont = Typeface.DEFAULT;
        if (typeface != null) {
            defaultFont = Typeface.createFromAsset(requireActivity().getAssets(), "font/" + typeface + ".ttf");
        }
        mTextView.setTypeface(defaultFont);


        //设置圣经左右边距
        int bibleSpanSpace = SettingsStoreUtils.getBibleProgressValue(BibleItemSetType.EdgeSpan);
        // Applies the stored edge spacing to left and right only; top and bottom padding stay
        // zero.
        mTextView.setPadding(bibleSpanSpace, 0, bibleSpanSpace, 0);

        // The total shown after the slash is the template's chapter count minus one, so a template
        // with 51 chapter entries reads "/50".
        String chapterKey = chapter.getKey() == 0 ?  "引言" : "" + chapter.getKey();
        String bibleInfo = template.getStitle() + "  " + chapterKey +
                "/" + (template.getChapters().size() - 1);
        bibleInfoLabel.setText(bibleInfo);

        String bibleVersion = SettingsStoreUtils.getBibleVersion(AppContext.getInstance());
        String ver;
        // Any version code other than the two matched here gets the third label.
        if (bibleVersion.equals(BibleManager.BibleVersion.ccb.getCode())) {
            ver = "CCB";
        } else if (bibleVersion.equals(BibleManager.BibleVersion.Muling.getCode())){
            ver = "牧灵";
        } else {
            ver = "思高";
        }
        bibleVesionLabel.setText(ver + " ");

        // Runs on every layout pass of the text view. The jump to the requested verse is limited
        // to the first pass by isFirst, while the finished check repeats on each pass.
        mTextView.getViewTreeObserver().addOnGlobalLayoutListener( () -> {
            if (!isAdded()) {
                return;
            }
            if (isFirst && mSection > 1) {
                isFirst = false;
                Layout layout = mTextView.getLayout();
                if (layout != null) {
                    Rect lineBounds = new Rect();
                    int section = mBibleContentOperate.getIndexSection(mSection);
                    int lineForOffset = layout.getLineForOffset(section) - 2;
                    layout.getLineBounds(lineForOffset < 0 ? 0 : lineForOffset, lineBounds);
                    mSvContent.scrollTo(0, lineBounds.top);
                }
            }

            // 加载完成后检查是否已读完
            changeContentOffset(0);
        });
        mSvContent.setVisibility(View.VISIBLE);
        // Attached only after content exists, so the bottom bar reacts to moves on real text.
        mSvContent.setOnTouchListener(mMoveListener);
    }

    /**
     * Set to false after the first jump to the requested verse, so later relayouts do not pull the
     * reader back.
     */
    private boolean isFirst = true;

    @Override
    public void onGetBible(BibleTemplate template, BibleChapter chapter, List<BibleSection> sectionList) {
        // Plain render without locations or notes; the null lists become empty filtered lists.
        onGetBibleByLocations(template, chapter, sectionList, null, null);
    }

    @Override
    public void onGetBible(String content) {
        mBibleContentOperate = new BibleContentOperator(mTextView, mSection, this);
        mTextView.setText(content);
        mTextView.getViewTreeObserver().addOnGlobalLayoutListener( () -> {
            if (!isAdded()) {
                return;
            }
            if (isFirst && mSection > 1) {
                isFirst = false;
                Layout layout = mTextView.getLayout();
                Rect lineBounds = new Rect();
                SpannableString spannableString = (SpannableString) mTextView.getText();
                if (layout != null) {
                    int lineForOffset = layout.getLineForOffset(spannableString.getSpanStart(mSection));
                    layout.getLineBounds(lineForOffset, lineBounds);
                    mSvContent.scrollTo(0, lineBounds.top);
                }
            }

            // 加载完成后检查是否已读完
            changeContentOffset(0);
        });
        mSvContent.setVisibility(View.VISIBLE);
    }


    @Override
    public void setPresenter(BibleChapterPV.BibleChapterPresenter presenter) {
        bibleChapterPresenter = presenter;
    }

    /**
     * Shown only off Wi-Fi by playBible; confirming starts playback anyway.
     */
    private void showPlayNetworkTipDialog() {
        if (getContext() == null) return;

        SpannableString okTitle = new SpannableString(getString(android.R.string.ok));
        okTitle.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)), 0, okTitle.length(), 0);

        SpannableString cancelTitle = new SpannableString(getString(android.R.string.cancel));
        cancelTitle.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)), 0, cancelTitle.length(), 0);

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.warning)
                .setMessage(R.string.warn_play_audio)
                .setPositiveButton(okTitle, (dialog1, which) -> {
                    play();
                })
                .setNegativeButton(cancelTitle, (dialog12, which) -> {
                    dialog12.cancel();
                })
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface d) {
                Button okBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button cancelBtn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (!SettingsStoreUtils.isNightTheme(AppContext.getInstance())) {
                    okBtn.setTextColor(R.color.bg_black);
                    cancelBtn.setTextColor(R.color.bg_black);
                }
            }
        });
        dialog.show();
    }

    /**
     * The same warning serves both downloads; isAll chooses the whole template over the current
     * chapter when confirmed.
     */
    private void showDownloadNetworkTipDialog(final boolean isAll) {
        if (getContext() == null) return;

        SpannableString okTitle = new SpannableString(getString(android.R.string.ok));
        okTitle.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)),
                0, okTitle.length(), 0);
        SpannableString cancelTitle = new SpannableString(getString(android.R.string.cancel));
        cancelTitle.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)),
                0, cancelTitle.length(), 0);

        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(R.string.warning).setMessage(R.string.warn_download_bible).setPositiveButton(okTitle, (dialog1, which) -> {
            if (isAll) {
                bibleChapterPresenter.downloadTemplate(getContext());
            } else {
                downloadCurrentChapter();
            }
        }).setNegativeButton(cancelTitle, (dialog12, which) -> {
            dialog12.cancel();
        }).create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface d) {
                Button okBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button cancelBtn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (!SettingsStoreUtils.isNightTheme(AppContext.getInstance())) {
                    okBtn.setTextColor(R.color.bg_black);
                    cancelBtn.setTextColor(R.color.bg_black);
                }
            }
        });
        dialog.show();
    }

    public void playBible() {
        if (getContext() == null) return;
        // On Wi-Fi playback starts at once; otherwise the user has to confirm in a warning dialog
        // first.
        if (NetWorkUtils.isWifiConnected(getContext()))
            play();
        else {
            showPlayNetworkTipDialog();
        }
    }

    private void play() {
        bibleChapterPresenter.play(getActivity());
    }

    void stopMusic() {
        bibleChapterPresenter.stopMusic(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 is the login started from the error-report prompt; on a successful login the
        // report dialog reopens with the text saved before login.
        if (resultCode == LoginActivity.RESULT_LOGIN && requestCode == 200) {
            showFindErrorWindown(selectedBibleText);
            return;
        }
        // Requests 999 and 10001 are handled the same way as results from launcher.
        if (resultCode == Activity.RESULT_OK && (requestCode == 999 || requestCode == 10001)) {
            handleBackIntent(data);
        }
    }

    /**
     * Missing extras default to book 1, chapter 1, verse 1. A new reading screen is started and
     * the hosting activity finishes, so this fragment does not stay behind it.
     */
    private void handleBackIntent(Intent data) {
        int template = data.getIntExtra("template", 1);
        int chapter = data.getIntExtra("chapter", 1);
        int section = data.getIntExtra("section", 1);
        BibleReadActivity.startRead(getActivity(), template, chapter, section);
        requireActivity().finish();
    }

    public void update() {

    }



    // 判断给定范围是否对应搜索结果所在的行
    public boolean searchFindIsRow(int begin, int end) {
        // No operator yet, or the introduction chapter, means no search-hit rows.
        if (mBibleContentOperate == null || getCurrentChapter() == 0) {
            return false;
        }
        return mBibleContentOperate.searchFindRow(begin, end);
    }

    // 判断当前节是否已经标记了
    public boolean currentSectionHaveMark(int begin, int end, int type) {
        if (mBibleContentOperate == null || getCurrentChapter() == 0) {
            return false;
        }
        BibleSection item = mBibleContentOperate.getContentAtRow(begin);
        int section = item.getKey();
        List<NewBibleNoteModel> notes = FileNoteManger.readAllBibleNotes(AppContext.getInstance(), type);
        List<NewBibleNoteModel> curList = notes.stream().filter(it ->
                it.containtItem(getCurrentTemplate(), getCurrentChapter(), section)).collect(Collectors.toList());

        return !curList.isEmpty();
    }

    /**
     * Returns null until the first render has created the operator.
     */
    public IntRange getContentRange(int atIndex) {
        if (mBibleContentOperate == null) {
            return null;
        }
        return mBibleContentOperate.getContentRange(atIndex);
    }

    // 选择的两端行号
    @Override
    public void textViewMenuAction(String text, int endRow, int startRow, @NonNull OnTextViewMenuActionBlock.MenuActionType action) {
        // 点击空白处时更新底部栏
        if (action == OnTextViewMenuActionBlock.MenuActionType.blank) {
            mBibleBottomListener.autoUpdate();
            return;
        }
        BibleSection item = mBibleContentOperate.getContentAtRow(startRow);
        if (item == null) {
            return;
        }
        // Holds the start verse and, if it differs, the end verse, ordered by key; verses in
        // between are not added. Start verse 5 with end verse 3 gives [3, 5], and the same verse
        // at both ends gives [5].
        List<BibleSection> selectedItems = new ArrayList<>();
        selectedItems.add(item);
        BibleSection lastItem = mBibleContentOperate.getContentAtRow(endRow);
        if (lastItem != null) {
            if (lastItem.getKey() > item.getKey()) {
                selectedItems.add(lastItem);
            } else if (lastItem.getKey() < item.getKey()) {
                selectedItems.add(0, lastItem);
            }
        }
        // Kept so a later error report can send the start verse's key.
        currentSelectedJson = item;
        if (action == OnTextViewMenuActionBlock.MenuActionType.copy) {
            RealTimeStyle.customTypeId(7);
            bibleChapterPresenter.copy(getContext(), selectedItems, text);
            Toast.makeText(mActivity, getString(R.string.copied), Toast.LENGTH_SHORT).show();
        } else if (action == OnTextViewMenuActionBlock.MenuActionType.share) {
            RealTimeStyle.customTypeId(8);
            bibleChapterPresenter.shareSection(getActivity(), selectedItems, text);
        } else if (action == OnTextViewMenuActionBlock.MenuActionType.note) {
            int section = item.getKey();
            List<NewBibleNoteModel> notes = FileNoteManger.readAllBibleNotes(AppContext.getInstance(), 1);
            List<NewBibleNoteModel> curList = notes.stream().filter(it ->
                    it.containtItem(getCurrentTemplate(), getCurrentChapter(), section)).collect(Collectors.toList());
            // Only the first existing note covering the start verse is opened for editing; without
            // one, a new note is created for the selected verses.
            if (curList.isEmpty()) {
                bibleChapterPresenter.addBibleNote(mActivity, selectedItems);
            } else {
                bibleChapterPresenter.editBibleNote(mActivity, curList.get(0));
            }
        } else if (action == OnTextViewMenuActionBlock.MenuActionType.mark) {
            // Marks toggle: a stored mark with the same key for this verse is deleted, otherwise a
            // new one stamped with the current time is saved. Either way the chapter is redrawn to
            // show the change.
            List<NewBibleNoteModel> notes = FileNoteManger.readAllBibleNotes(getContext(), 2);
            NewBibleNoteModel curModel = new NewBibleNoteModel();
            curModel.chapter = getCurrentChapter();
            curModel.template = getCurrentTemplate();
            curModel.section = item.getKey();
            curModel.updateTimes = DateUtils.getDateFormatter(null, null);
            boolean isAdd = false;
            for (NewBibleNoteModel note : notes) {
                if (note.getOnlyKey().equals(curModel.getOnlyKey())) {
                    // 已存在，需删除
                    isAdd = true;
                    break;
                }
            }
            if (isAdd) {
                // 删除--标注
                FileNoteManger.deleteItemModel(getContext(), curModel.getOnlyKey(), 2);
            } else {
                RealTimeStyle.customTypeId(6);
                FileNoteManger.saveModelIfAdd(getContext(), curModel, 2);
            }

            bibleChapterPresenter.showBible();
        } else if (action == OnTextViewMenuActionBlock.MenuActionType.finderror) {
            // A logged-out user is first asked to log in; the selected text is saved so
            // onActivityResult can reopen the report after login with request 200.
            if (UserManager.Companion.getInstance().isLogin()) {
                showFindErrorWindown(text);
            } else {
                // 提示去登录
                SpannableString okTitle = new SpannableString("登录");
                okTitle.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)), 0, okTitle.length(), 0);

                SpannableString cancelTitle = new SpannableString(getString(android.R.string.cancel));
                cancelTitle.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)), 0, cancelTitle.length(), 0);

                AlertDialog dialog =
                        new AlertDialog.Builder(requireContext())
                        .setTitle("提示")
                        .setMessage("为方便您及时接收反馈进度，请登录账号。")
                        .setCancelable(true)
                        .setPositiveButton(okTitle, new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                selectedBibleText = text;
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                intent.putExtra("back", false);
                                startActivityForResult(intent, 200);
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton(cancelTitle, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .create();

                dialog.setOnShowListener(new DialogInterface.OnShowListener() {

                    @Override
                    public void onShow(DialogInterface d) {
                        Button okBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        Button cancelBtn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        if (!SettingsStoreUtils.isNightTheme(AppContext.getInstance())) {
                            okBtn.setTextColor(R.color.bg_black);
                            cancelBtn.setTextColor(R.color.bg_black);
                        }
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Selected text carried across the login round trip for the error report.
     */
    private String selectedBibleText;

    /**
     * Builds the error-report dialog: picking a category stores its label, and two of the
     * categories also reveal a text field. When the field is visible, confirming needs non-empty
     * input, which is appended to the category (or used alone if none was picked) before the
     * report is sent.
     */
    void showFindErrorWindown(String bibleContent) {
        View popupView = LayoutInflater.from(getActivity())
                .inflate(R.layout.find_bible_error_layout, null);
        // 创建 AlertDialog.Builder
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
            .setView(popupView)
            .show();

        // 获取和设置按钮以及其他布局元素
        TextView cancelButton = popupView.findViewById(R.id.cancel_button);
        EditText inputText = popupView.findViewById(R.id.input);
        RadioGroup radioGroup = popupView.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = group.findViewById(checkedId);
            inputFeedBackText = radioButton.getText().toString();
            if (checkedId == R.id.other || checkedId == R.id.cuobiezi) {
                inputText.setVisibility(View.VISIBLE);
            } else {
                inputText.setVisibility(View.GONE);
            }
        });

        // 设置取消按钮的点击事件
        cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // 设置确认按钮的点击事件
        TextView okBtn = popupView.findViewById(R.id.ok);
        okBtn.setOnClickListener(v -> {
            if (inputText.getVisibility() != View.GONE) {
                if (TextUtils.isEmpty(inputText.getText().toString())) {
                    showToast("请输入内容");
                    return ;
                }
                if (inputFeedBackText == null) { // 兼容下
                    inputFeedBackText = inputText.getText().toString();
                } else {
                    inputFeedBackText = inputFeedBackText + " " + inputText.getText().toString();
                }
            }
            dialog.dismiss();
            showToast("反馈成功");
            updateFeedBackJson(bibleContent);
        });
    }
    void updateFeedBackJson(String bibleContent) {
        // With no category and no text, a default category label is sent; the verse defaults to 1
        // when no selection was recorded.
        if (inputFeedBackText == null || inputFeedBackText.isEmpty()) {
            inputFeedBackText = "期望标注拼音";
        }
        int section = currentSelectedJson == null ? 1 : currentSelectedJson.getKey();
        FeedBackJson json = new FeedBackJson(inputFeedBackText, bibleContent,
                getCurrentTemplate(), getCurrentChapter(), section);
        // The request runs on the IO scheduler and reports back on the main thread, but every
        // result, including errors, is ignored; the success toast has already been shown by the
        // caller.
        ApiManager.getInstence().getDataService().createFeedBackItem(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(Object resp) {
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Delayed clearer for verse highlights. A weak reference keeps a pending message from holding
     * on to the text view after the fragment is gone.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<TextView> weakReference;

        public MyHandler(TextView textview) {
            this.weakReference = new WeakReference<TextView>(textview);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // A text selection made after the render blocks the clear, so its highlight is kept.
            if (isDidSelectedForText) {
                return;
            }
            TextView textView = weakReference.get();
            if (textView != null) {
                // Every background-colour span is removed, and the text is set again so the view
                // redraws without them.
                SpannableString spannableString = SpannableString.valueOf(textView.getText());
                BackgroundColorSpan[] spans = spannableString.getSpans(0, spannableString.length(), BackgroundColorSpan.class);
                for (BackgroundColorSpan span : spans) {
                    spannableString.removeSpan(span);
                }
                textView.setText(spannableString);
            }
        }
    }

    // ================ 滚动停止检测，停止一段时间后开始自动阅读
    private int lastScrollY = 0;
    /**
     * Bound to the looper of the thread that constructs the fragment; it runs the quiet-timer
     * callback posted from the scroll listener.
     */
    private final Handler handler = new Handler();
    /**
     * Runs after one second without scroll changes and starts the four-second countdown to
     * auto-reading.
     */
    private final Runnable scrollStoppedRunnable = new Runnable() {
        @Override
        public void run() {

            firstDelayScrollView(4);

        }
    };
    /**
     * Countdown before auto-reading starts and the running scroll animation; stopAutoRead cancels
     * and nulls both.
     */
    private Timer scrollTimer;
    private ObjectAnimator yTranslate;
}
