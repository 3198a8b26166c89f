/*
 * Shows one day's liturgy parts as swipeable tabs and lets the user pick another day, reload, or
 * share the visible part. onCreate reads the date and the preferred part, inflates the layout and
 * calls loadDailyContent, which sends curDate formatted as yyyy-MM-dd. showItems replaces mItems
 * with the reply. The adapter built in findView reads mItems for every page, title and count, so
 * the list and the adapter must always change together. The date picker and the refresh item rerun
 * the same load, and that load disposes any request still running.
 */
package org.teltabex.app.module.daily.widget;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.activity.BaseActivity;
import org.teltabex.app.fragment.WebViewFragment;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.utils.SocialShare;
import org.teltabex.app.utils.ThemeManager;
import org.teltabex.app.wxapi.PayConfigStateModel;
import org.teltabex.easter.api.model.response.ResultModel;

/**
 * Daily readings and prayers of one day, one tab per part, from daily/liturgic/{yyyy-MM-dd}.
 * Extras (both optional): "date", a java.util.Date, today when absent; "type", the part to show
 * first (e.g. "thought" from the Bible home card), the first part when absent or unknown.
 */
public class DailyActivity extends BaseActivity {

    /**
     * SimpleDateFormat is not thread-safe; these instances are used only on the main thread
     * (onCreate, the menu handlers, and callbacks after observeOn mainThread).
     */
    private final DateFormat fmtDate = new SimpleDateFormat("yyyy-MM-dd");
    private final DateFormat fmtChineseDate = new SimpleDateFormat("yyyy年MM月dd日");

    /**
     * Defaults to now, including the time of day; only the date part reaches the request, through
     * fmtDate.
     */
    private Date curDate = new Date();
    /**
     * Stays non-null until a loaded list contains a part of this type; after that, later loads
     * open on the first tab.
     */
    private String selectedType;
    private ViewPager mViewPager;
    private TabLayout mTabs;
    private ItemsPagerAdapter mItemsPagerAdapter;
    /**
     * Starts empty so getCount is 0 before the first reply; showItems replaces the list rather
     * than mutating it.
     */
    private List<DailyPrayContentJson> mItems = new ArrayList<>();
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSerializableExtra gives null when the extra is absent, and the instanceof check also
        // ignores a value of another type, so today is kept.
        Serializable date = getIntent().getSerializableExtra("date");
        if (date instanceof Date) {
            curDate = (Date) date;
        }
        selectedType = getIntent().getStringExtra("type");
        setContentView(R.layout.fragment_daily);
        loadDailyContent();
    }

    @Override
    protected void findView() {
        mViewPager = findViewById(R.id.container);
        mTabs = findViewById(R.id.tabs);
        mTabs.setSelectedTabIndicatorColor(getColorById(ThemeManager.getThemeColor()));
        mItemsPagerAdapter = new ItemsPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mItemsPagerAdapter);
        mTabs.setupWithViewPager(mViewPager);
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    /**
     * Requests the parts of curDate; a day without content leaves the pager empty with a toast.
     */
    private void loadDailyContent() {
        // The title changes before the request, so a failed load still shows the chosen date above
        // the old tabs.
        setTitle(fmtChineseDate.format(curDate));
        // Disposing the previous request stops a slower reply for an earlier date from replacing
        // the newer one.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        startWaitingProgress();
        ApiManager.getInstence().getDataFullDataService()
                .getTodayDailySimple(fmtDate.format(curDate))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<List<DailyPrayContentJson>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(ResultModel<List<DailyPrayContentJson>> result) {
                        stopWaitingProgress();
                        List<DailyPrayContentJson> items = result == null ? null : result.getContent();
                        if (items == null || items.isEmpty()) {
                            // An empty list is shown instead of the old one, so the previous day's
                            // tabs do not stay under the new title.
                            showItems(new ArrayList<>());
                            showToast("暂无" + fmtChineseDate.format(curDate) + "的内容");
                            return;
                        }
                        showItems(items);
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopWaitingProgress();
                        // On error mItems is left as it was, so the previous day's tabs stay
                        // visible.
                        showToast("加载失败，请稍后再试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showItems(List<DailyPrayContentJson> items) {
        mItems = items;
        // notifyDataSetChanged runs before setCurrentItem so the pager already knows the new count
        // when it selects a tab.
        mItemsPagerAdapter.notifyDataSetChanged();
        // Example: for items of types reading, psalm and thought with selectedType thought, index
        // becomes 2; an unknown type leaves index at 0.
        int index = 0;
        // The requested part is shown once, on the first load that has it.
        if (!TextUtils.isEmpty(selectedType)) {
            for (int i = 0; i < items.size(); i++) {
                if (selectedType.equals(items.get(i).type)) {
                    index = i;
                    selectedType = null;
                    break;
                }
            }
        }
        mViewPager.setCurrentItem(index, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_daily, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.main_actionbar_calendar) {
            showDatePicker();
            return true;
        } else if (itemId == R.id.main_actionbar_share) {
            shareCurrentItem();
            return true;
        } else if (itemId == R.id.main_actionbar_update) {
            loadDailyContent();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        // The dialog opens on curDate; its month is zero-based like Calendar's, so the values pass
        // through unchanged.
        new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            // clear() zeroes the time fields, so a picked day becomes local midnight instead of
            // keeping the current time.
            picked.clear();
            picked.set(year, month, dayOfMonth);
            curDate = picked.getTime();
            loadDailyContent();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Shares the part on screen as a link to the day's page, with the start of its text as summary.
     */
    private void shareCurrentItem() {
        int index = mViewPager.getCurrentItem();
        // Guards the share while the list is empty or the pager index is stale.
        if (index < 0 || index >= mItems.size()) {
            return;
        }
        DailyPrayContentJson item = mItems.get(index);
        String content = item.content == null ? "" : item.content;
        // Tags and whitespace are dropped to get a plain-text summary.
        String desc = content.replaceAll("(<.*?>)|\\s", "");
        if (desc.length() > 60) {
            desc = desc.substring(0, 60);
        }
        String date = fmtDate.format(curDate);
        // The link always carries the day and adds stype only when the part has a type, e.g.
        // m=daily&date=yyyy-MM-dd&stype=thought.
        String link = SocialShare.createShareLink("m=daily&date=" + date + (TextUtils.isEmpty(item.type) ? "" : "&stype=" + item.type));
        SocialShare.shareLiturgic(this, fmtChineseDate.format(curDate), item.title, desc, link,
                getString(R.string.logo_uri));
    }

    @Override
    protected void onDestroy() {
        // Disposing here keeps the callbacks from touching the views of a destroyed activity.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * One page per part; every page is rebuilt when the day changes.
     */
    private class ItemsPagerAdapter extends FragmentStatePagerAdapter {

        ItemsPagerAdapter(FragmentManager fragmentManager) {
            // With this behavior only the visible page reaches the resumed state; neighbouring
            // pages stay started.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Reads mItems at call time, so a position is valid only against the list set by the
            // latest showItems.
            DailyPrayContentJson item = mItems.get(position);
            // The reference the part is taken from heads its page.
            String html = TextUtils.isEmpty(item.subTitle) ? ""
                    : "<p><b>" + TextUtils.htmlEncode(item.subTitle) + "</b></p>";
            html += item.content == null ? "" : item.content;
            WebViewFragment fragment = WebViewFragment.newInstance(html);
            // The page's pay button uses the "liturgy" business with the part's title.
            fragment.payTitle = item.title;
            fragment.payTextValue = PayConfigStateModel.PayConfigType.liturgy.readItem().text;
            return fragment;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mItems.get(position).title;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager discard and rebuild every page after
            // notifyDataSetChanged, so a new day never shows old fragments.
            return POSITION_NONE;
        }
    }
}
