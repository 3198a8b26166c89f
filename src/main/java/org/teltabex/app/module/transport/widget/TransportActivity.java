/*
 * Turns a link into one of the app's screens and then closes itself. The link arrives either as
 * the data of an ACTION_VIEW intent or as a string extra. onCreate extracts the Uri and hands it,
 * with this activity, to TransportPresenterImpl, then calls subscribe on the presenter registered
 * through setPresenter. From there the presenter drives the routing by calling the TransportView
 * methods below, and nearly every one starts a single target screen and then calls finish(). The
 * "main" extra, kept in showMainActivity, decides whether openMain and insertRootMain may bring up
 * MainActivity, and some routes wait for loaded data before launching and finishing.
 */
package org.teltabex.app.module.transport.widget;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;

import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.activity.BibleReadActivity;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.activity.TextContentActivity;
import org.teltabex.app.activity.WebViewActivity;
import org.teltabex.app.diocese.BookPathActivity;
import org.teltabex.app.diocese.DioceseMainActivity;
import org.teltabex.app.feedback.FeedBackListActivity;
import org.teltabex.app.fragment.CalendarDialog;
import org.teltabex.app.map.CahMapActivity;
import org.teltabex.app.model.Lection;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.api.ApiObserver;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.module.bible.bibleplan.InviteMemeryPageActivity;
import org.teltabex.app.module.bible.bibleplan.WYBiblePlanDetialActivity;
import org.teltabex.app.module.bible.bibleplan.WYBiblePlanLookActivity;
import org.teltabex.app.module.calendar.widget.SaintInfoActivity;
import org.teltabex.app.module.daily.widget.DailyActivity;
import org.teltabex.app.module.favorite.FavoriteActivity;
import org.teltabex.app.module.lection.widget.LectionActivity;
import org.teltabex.app.module.lection.LectionModel;
import org.teltabex.app.module.lection.LectionModelFactory;
import org.teltabex.app.module.lection.LectionTableActivity;
import org.teltabex.app.module.live.LiveV2Activity;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.module.news.widget.NewsDetailedActivity;
import org.teltabex.app.module.news.widget.NewsListActivity;
import org.teltabex.app.module.transport.presenter.TransportPresenter;
import org.teltabex.app.module.transport.presenter.TransportPresenterImpl;
import org.teltabex.app.module.transport.view.TransportView;
import org.teltabex.app.musicv2.model.MusicDetialJson;
import org.teltabex.app.myplaylist.MyCreatePlayListActivity;
import org.teltabex.app.newMusic.HotSingerArrayActivity;
import org.teltabex.app.newMusic.NewMusicPadActivity;
import org.teltabex.app.provider.BibleManager;
import org.teltabex.app.utils.CalendarReminderUtils;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.app.wxapi.AppRegister;
import org.teltabex.easter.api.model.response.ResultModel;

public class TransportActivity extends AbsMusicControlActivity implements TransportView {
    /**
     * Key under which open and openActivity store the link string; onCreate reads it back only
     * when the intent action is not ACTION_VIEW.
     */
    private static final String EXTRA_URI = "uri";
    /**
     * Assigned only by setPresenter; onCreate calls subscribe on it right after constructing
     * TransportPresenterImpl, so the presenter must have registered itself by then.
     */
    TransportPresenter transportPresenter;
    /**
     * Same string as Intent.ACTION_VIEW; onCreate compares the incoming action with it to know the
     * link is carried as the intent data.
     */
    public static final String actionView = "android.intent.action.VIEW";
    /**
     * Filled from the "main" extra in onCreate, defaulting to true when the extra is absent; false
     * stops both openMain and insertRootMain from launching MainActivity.
     */
    private boolean showMainActivity = true;

    /**
     * Puts "main" to false, so the routed screen opens without MainActivity being started by
     * openMain or inserted by insertRootMain. FLAG_ACTIVITY_NEW_TASK lets a non-activity context
     * start it.
     */
    public static void openActivity(Context context, String uri) {
        Intent intent = new Intent(context, TransportActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_URI, uri);
        intent.putExtra("main", false);
        context.startActivity(intent);
    }

    /**
     * Like openActivity but leaves out the "main" extra, so onCreate falls back to true and
     * MainActivity may be launched.
     */
    public static void open(Context context, String uri) {
        Intent intent = new Intent(context, TransportActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_URI, uri);
        context.startActivity(intent);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Public static flag read only by insertRootMain; while it is true, that method inserts
     * nothing.
     */
    public static boolean isLivingAcitivity = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Read before the Uri is handled, so showMainActivity is already set when the presenter's
        // callbacks run.
        showMainActivity = intent.getBooleanExtra("main", true);
        String action = intent.getAction();

        Uri uri = null;
        // A VIEW intent carries the link as its data; any other action falls through to the
        // EXTRA_URI string in the extras.
        if (actionView.equals(action)) {
            uri = intent.getData();
        } else {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String uriStr = bundle.getString(EXTRA_URI);
                // An empty or missing string leaves uri null, so no presenter is created and
                // nothing is routed.
                if (!TextUtils.isEmpty(uriStr)) {
                    uri = Uri.parse(uriStr);
                }
            }

        }

        if (uri != null) {
            // The new presenter is not kept here; the field is filled through setPresenter, which
            // the following subscribe call depends on.
            new TransportPresenterImpl(uri, this);
            transportPresenter.subscribe();
        }

    }

    @Override
    public void setPresenter(TransportPresenter presenter) {
        this.transportPresenter = presenter;
    }

    @Override
    public void openMain() {
        // finish() is called only together with starting MainActivity; with showMainActivity false
        // the call has no effect.
        if (showMainActivity) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void openBiblePlan(int planId) {
        // A non-positive planId skips the detail screen but still finishes.
        if (planId > 0) {
            WYBiblePlanDetialActivity.start(this, planId);
        }

        finish();
    }

    @Override
    public void insertRootMain() {
        // Has three outcomes. It does nothing when opened with "main" false or while
        // isLivingAcitivity is set. Otherwise it starts MainActivity unless a running task already
        // shows it. Unlike the open methods, it never calls finish().
        if (!showMainActivity) {
            return;
        }
        if (isLivingAcitivity) {
            return;
        }
        Object object = getSystemService(Context.ACTIVITY_SERVICE);
        if (object instanceof ActivityManager) {
            ActivityManager activityManager = (ActivityManager) object;
            boolean finded = false;
            // Checks up to 10 running tasks and matches by substring, so any top activity whose
            // class name contains "MainActivity", DioceseMainActivity for example, counts as
            // found.
            for (ActivityManager.RunningTaskInfo info : activityManager.getRunningTasks(10)) {
                ComponentName topActivity = info.topActivity;
                if (topActivity != null) {
                    String className = topActivity.getClassName();
                    if (className.contains("MainActivity")) {
                        finded = true;
                        break;
                    }
                }
            }
            if (!finded) {
                startActivity(new Intent(this, MainActivity.class));
            }

        }else {
            // When the system service is not an ActivityManager, the scan is skipped and
            // MainActivity is started unconditionally.
            startActivity(new Intent(this, MainActivity.class));
        }

    }

    @Override
    public void openBible(int labels, int chapter, int verseNumber, String version) {
        // version names the edition the link asks for. A null result from convertVersion, or one
        // whose code equals the current edition's, goes straight to reading.
        final BibleManager.BibleVersion bibleVersion = BibleManager.BibleVersion.convertVersion(version);
        BibleManager.BibleVersion sourceBibleVersion = BibleManager.getInstance().getVersion();
        if (bibleVersion != null && !sourceBibleVersion.getCode().equals(bibleVersion.getCode())) {
            String name = bibleVersion.getBigTitle();
            final TransportActivity context = TransportActivity.this;
            // Reading starts whichever button is pressed; button index 1 first stores the linked
            // edition's code in settings, so BibleReadActivity opens with it.
            OnButtonItemClickListener buttonItemClickListener = new OnButtonItemClickListener() {
                @Override
                public void onClickItem(RecyclerView.ViewHolder viewHolder, Parcelable object, int buttonIndex) {
                    if (buttonIndex == 1) {
                        SettingsStoreUtils.setBibleVersion(context, bibleVersion.getCode());
                    }

                    BibleReadActivity.startRead(context, labels, chapter, verseNumber);
                    TransportActivity.this.finish();
                }
            };
            // finish() is left to the listener, so this activity stays behind the dialog until a
            // button is chosen.
            CalendarReminderUtils.alertActionView(this, buttonItemClickListener, "提示", "是否切换到【" + name + "】版本阅读圣经", "不切换", "切换");
        } else {
            BibleReadActivity.startRead(this, labels, chapter, verseNumber);
            finish();
        }
    }

    @Override
    public void openSaintActivity(int id) {
        Intent intent = new Intent(this, SaintInfoActivity.class);
        intent.putExtra("saint_id", id);
        startActivity(intent);
        finish();
    }

    @Override
    public void openMySheet(String sourceName) {
        MyCreatePlayListActivity.startActivityEnterMain(this, sourceName);
        finish();
    }

    @Override
    public void openFeedBackList() {
        startActivity(new Intent(this, FeedBackListActivity.class));
        finish();
    }

    @Override
    public void openDaily(String date, String type) {
        Intent intent = new Intent(this, DailyActivity.class);
        try {
            // The date is parsed with CalendarDialog.FORMATTER from position 0; if that throws,
            // today's date is sent instead, and type is forwarded unchanged.
            intent.putExtra("date", CalendarDialog.FORMATTER.parse(date, new ParsePosition(0)));
        } catch (Exception ex) {
            intent.putExtra("date", new Date());
        }
        intent.putExtra("type", type);
        startActivity(intent);
        finish();
    }

    @Override
    public void openAlbum(long ablumId) {
        // The album id is narrowed to int before being passed to MusicListActivity.start.
        MusicListActivity.start(this, (int) ablumId, MusicListActivity.MusicListType.recommendAlbum, false, false);
        finish();
    }

    @Override
    public void openWeb(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
        finish();
    }

    @Override
    public void openBrowser(String url) {
        // An empty or null url returns before finish().
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        // Implicit VIEW intent, so the system picks the app that handles the address rather than
        // WebViewActivity.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
        finish();
    }

    @Override
    public void openNews(long id) {
        NewsDetailedActivity.open(this, id);
        finish();
    }

    @Override
    public void openNewsTag(long id) {
        NewsListActivity.openTag(this, id);
        finish();
    }

    @Override
    public void openChurchActivity(int churchId) {
        Intent intent = new Intent(TransportActivity.this, CahMapActivity.class);
        intent.putExtra("churchId", churchId);
        startActivity(intent);
        finish();
    }

    @Override
    public void openLocationFile(String packageName, String fileName, String tableName) {
        // With all three arguments null, the prayer asset package opens in LectionActivity.
        // Otherwise the lection list of packageName is loaded and searched.
        if (packageName == null && fileName == null && tableName == null) {
            Intent intent = new Intent(this, LectionActivity.class);
            intent.putExtra("asset_package", "prayer");
            startActivity(intent);
            finish();
            return;
        }


        LectionModelFactory factory = new LectionModelFactory(packageName);
        // The model comes from ViewModelProviders with a factory bound to packageName, so the list
        // it publishes belongs to that package.
        LectionModel model = ViewModelProviders.of(this, factory).get(LectionModel.class);

        // Runs each time the list is published, and every path through it ends in finish().
        model.getObservableData().observe(this, (lectionItems) -> {

            Lection lection = null;
            for (Lection item : lectionItems) {
                // Takes the first item whose file name contains fileName as a substring, so a
                // short name can match a longer file.
                if (item.getFileName().contains(fileName)) {
                    lection = item;
                    break;
                }
            }
            if (lection == null) {
                finish();
                return;
            }

            // A document lection needs a table name to open LectionTableActivity on that sub item;
            // without one the activity just finishes. Other lections open as text with their asset
            // package and file path.
            if (lection.document) {
                if (tableName == null) {
                    finish();
                    return;
                }
                Intent intent = new Intent(this, LectionTableActivity.class);
                intent.putExtra("model", lection);
                intent.putExtra("subItem", tableName);
                startActivity(intent);
                finish();

            } else {
                Intent intent = new Intent(this, TextContentActivity.class);
                intent.putExtra("title", lection.getName());
                intent.putExtra("asset_package", packageName);
                intent.putExtra("file_path", lection.getFileName());
                intent.putExtra("model", lection);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    public void openWxapp(String wxid, String path) {
        // Registers with the SDK through AppRegister, then sends a request naming the mini program
        // by wxid and, when given, its page path; the release build type is always requested.
        IWXAPI api = AppRegister.regToWx(this);
        WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
        launchMiniProgramReq.userName = wxid; // 填小程序原始id
        // 可带参数的小程序页面路径
        if (!TextUtils.isEmpty(path)) {
            launchMiniProgramReq.path = path;
        }

        launchMiniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

        api.sendReq(launchMiniProgramReq);
        finish();
    }

    @Override
    public void openMusic(long musicId) {
        // -1 opens the player with no list, while any other id has its details fetched first.
        if (musicId == -1) {
            NewMusicPadActivity.startActivity(this, null, 0);
            finish();
            return;
        }

        TransportActivity context = this;
        // The id is sent as a string; the request runs on the io scheduler and its result is
        // handled on the main thread.
        ApiManager.getInstence().getDataFullDataService().getMusicDetialInfo("" + musicId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ResultModel<MusicDetialJson>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultModel<MusicDetialJson> musicDetialJsonResultModel) {
                MusicDetialJson musicDetialJson = musicDetialJsonResultModel.getContent();
                // Missing content finishes without playing anything.
                if (musicDetialJson == null) {
                    finish();
                    return;
                } else {
                    // The Handler is created on the main thread and posts the launch 50 ms later.
                    // The single-item list plays from index 0, and finish() follows the launch.
                    new Handler().postDelayed(() -> {
                        ArrayList<MusicItem> musicItems = new ArrayList<>();
                        musicItems.add(musicDetialJson.createMusicItem());
                        NewMusicPadActivity.startActivity(context, musicItems, 0);
                        finish();
                    }, 50);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });


    }

    @Override
    public void openLive(String id, boolean isWx) {
        // A null id is treated as "0"; any other value must parse as a long, or parseLong throws
        // NumberFormatException.
        long param = Long.parseLong(id == null ? "0" : id);

        LiveV2Activity.Companion.openWX(this, param);
        finish();
    }

    @Override
    public void openSheetById(long id) {
        MusicListActivity.start(this, id, MusicListActivity.MusicListType.recommendSheetSong,
                false, false);
        finish();
    }

    @Override
    public void openRankType(String type) {
        // A null type returns before finish(). "hot" and "news" open the hot or new song lists
        // with id 0, and any other type launches nothing but still finishes.
        if (type == null) {
            return;
        }
        if (type.equals("hot")) {
            MusicListActivity.start(this, 0L, MusicListActivity.MusicListType.hotSongList, false, false);
        } else if (type.equals("news")) {
            MusicListActivity.start(this, 0L, MusicListActivity.MusicListType.newSongList, false, false);
        }
        finish();
    }

    @Override
    public void openSingerHome(int singerId) {
        // The value -10 opens HotSingerArrayActivity instead of a single singer's list.
        if (singerId == -10) {
            HotSingerArrayActivity.startActivity(this);
        } else {
            MusicListActivity.start(this, singerId, MusicListActivity.MusicListType.singerHome, false, false);

        }
        finish();
    }

    @Override
    public void openCollection() {
        startActivity(new Intent(this, FavoriteActivity.class));
        finish();
    }

    @Override
    public void openDiocesePage(int id) {
        DioceseMainActivity.startAction(this, id);
        finish();
    }

    @Override
    public void openDioceseAlbumPage(int orgId, int albumId) {
        MusicListActivity.startDiocese(this, albumId, orgId);
        finish();
    }

    @Override
    public void openDioceseBookPage(int orgId, int itemId, int idx) {

        // idx -1 opens the book path for itemId within orgId; any other idx opens that entry of
        // the book as a diocese article.
        if (idx == -1) {
            BookPathActivity.enterActivity(this, itemId, orgId);
        } else {
            NewsDetailedActivity.openBookDiocese(this, idx, itemId, orgId);
        }

        finish();
    }

    @Override
    public void openTagForNewsListPage(int orgId, int tagId) {
        NewsListActivity.openDioceseTag(this, tagId, orgId);
        finish();
    }

    @Override
    public void joinGroupForPlan(int groupId) {
        // The 2 is passed through to InviteMemeryPageActivity unchanged, along with the group id.
        InviteMemeryPageActivity.startActivty(this, groupId, 2);
        finish();
    }

    @Override
    public void enterPlanDetial(int planId) {
        WYBiblePlanLookActivity.start(this, planId, false);
        finish();
    }

    @Override
    public void openDioceseNewPage(int dioceseId, int id) {
        NewsDetailedActivity.openDioceseArticle(this, id, dioceseId, "");
        finish();
    }

    /**
     * Uses the same fetch and delayed launch as openMusic, except that the built MusicItem gets
     * orgId set to dioceseId before it is played.
     */
    @Override
    public void openDioceseTrackPage(int dioceseId, int id) {
        TransportActivity context = this;
        ApiManager.getInstence().getDataFullDataService().getMusicDetialInfo("" + id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ResultModel<MusicDetialJson>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultModel<MusicDetialJson> musicDetialJsonResultModel) {
                MusicDetialJson musicDetialJson = musicDetialJsonResultModel.getContent();
                if (musicDetialJson == null) {
                    finish();
                    return;
                } else {
                    new Handler().postDelayed(() -> {
                        ArrayList<MusicItem> musicItems = new ArrayList<>();
                        MusicItem musicItem = musicDetialJson.createMusicItem();
                        musicItem.orgId = dioceseId;
                        musicItems.add(musicItem);
                        NewMusicPadActivity.startActivity(context, musicItems, 0);
                        finish();
                    }, 50);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
