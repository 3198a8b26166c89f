/*
 * Drives my progress through one reading plan. loadData fetches my record, showModel stores it and
 * picks the day, and rebuildRows turns the selected day into adapter rows. Taps reach onRowClick
 * or onClickItem. Reading goes out through readSection, which stores the day and its
 * page-to-section mapping in fields and in ReadingItemManager's static maps. It comes back in
 * onResume through takeReadingResult, which may call submitDayRead, whose answer replaces the
 * record and rebuilds the rows. Creating a group and ending the plan run from the options menu
 * through popups and their own requests.
 */
package org.teltabex.app.module.bible.bibleplan;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.activity.BibleReadActivity;
import org.teltabex.app.model.BiblePlanReadingInfo;
import org.teltabex.app.model.BibleReadingInfo;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.bible.BiblePlanItem;
import org.teltabex.app.model.bible.BiblePlanSection;
import org.teltabex.app.model.bible.ReadingItemManager;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.module.bible.model.PlanGroupModel;
import org.teltabex.app.module.bible.planModel.CancelMyPlanModel;
import org.teltabex.app.module.bible.planModel.GroupDetialModel;
import org.teltabex.app.module.bible.planModel.GroupInviteModel;
import org.teltabex.app.module.bible.planModel.MyReadingPlanMetaModel;
import org.teltabex.app.module.bible.planModel.PlanBaseItemModel;
import org.teltabex.app.module.bible.planModel.ReadingRecoderItemModel;
import org.teltabex.app.module.bible.planModel.ResponseDataModel;
import org.teltabex.app.module.bible.planModel.UpdatePlanItemModel;
import org.teltabex.app.module.calendar.widget.CalendarTableActivity;
import org.teltabex.app.newMusic.PopupItemModel;
import org.teltabex.app.newMusic.PopupWindowManager;
import org.teltabex.app.utils.AlertActionListener;
import org.teltabex.app.utils.DateUtils;
import org.teltabex.app.utils.PopAlertActionView;
import org.teltabex.easter.api.model.response.ResultModel;

/**
 * My reading plan, day by day (or week by week): the plan and my figures, a strip of all days with
 * the finished ones marked, and the sections of the selected day. A section opens the reader in
 * plan mode; when every section of a day is read, or "全部已读" is pressed, the day is sent as read
 * (v2/bible/plan/my/progress). The menu creates or opens the reading group and ends the plan
 * (v2/bible/plan/cancel).
 */
public class WYBiblePlanDetialActivity extends AbsMusicControlActivity implements OnButtonItemClickListener {

    /**
     * Intent key for the plan id. A missing extra reads as 0.
     */
    private static final String EXTRA_PLAN_ID = "planId";
    /**
     * Broadcast by GroupCenterSetActivity after leaving or dissolving the group.
     */
    private static final String ACTION_EXIT = "ExitActivity";
    /**
     * Id of the only item this page adds to the menu, added only once the plan has loaded.
     */
    private static final int MENU_MORE = Menu.FIRST + 1;

    /**
     * Row types of WYBibleDetialAdapter. Types 1, 3 and 5 appear as bare numbers in rebuildRows: 1
     * the figures, 3 the day strip, 5 the "全部已读" row. onRowClick reacts only to the four named
     * types here.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_WEEK_HEADER = 2;
    private static final int TYPE_SECTION = 4;
    private static final int TYPE_GROUP = 6;

    /**
     * Set once in onCreate; 0 when the intent carried none.
     */
    private int planId;
    /**
     * Null until the first successful load. Most handlers return early while it is null.
     */
    private MyReadingPlanMetaModel currentModel;
    private RecyclerView tableList;
    private WYBibleDetialAdapter mAdapter;
    /**
     * Zero-based day (or week) shown below the strip; -1 until the plan has loaded.
     */
    private int selectedDayIndex = -1;
    /**
     * Data position of the first section row of the selected day.
     */
    private int firstSectionRow;

    /**
     * The reading started from this page: ReadingItemManager key, day, the section index of each
     * page of the reader, and when it began. Null key when nothing is being read.
     */
    private String readingKey;
    /**
     * The day the reader was opened for. takeReadingResult marks and submits this day even if a
     * different day is selected by then.
     */
    private int readingDay;
    /**
     * Maps reader pages to section indexes. For example, if section 1 of sections 0 to 2 cannot be
     * opened, the list is [0, 2], so page 1 is section 2.
     */
    private List<Integer> readingSectionIndexes;
    /**
     * Wall-clock start time, so the seconds added on return include any time the app spent in the
     * background.
     */
    private long readingStartTime;

    /**
     * Set when another screen that may change the plan or its group is opened, so the plan is
     * loaded again on return.
     */
    private boolean refreshOnResume = false;

    /**
     * The group creation popup while it is shown. Its dismiss listener clears this field, and
     * onDestroy dismisses a popup that is still showing.
     */
    private PopupWindow groupPopupWindow;
    /**
     * Adapter of the group form. It is null whenever no form is open, which makes createGroup and
     * onGroupBeginDateChosen return early.
     */
    private CreateGroupPlanAdapter groupAdapter;
    /**
     * Start date chosen in the form. It is reset to tomorrow each time the form opens.
     */
    private Date groupBeginDate;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens only while this activity
     * exists.
     */
    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Leaving or dissolving the group ends this page too.
            finish();
        }
    };

    /**
     * Puts the plan id under EXTRA_PLAN_ID, where onCreate reads it back.
     */
    public static void start(Activity activity, int planId) {
        Intent intent = new Intent(activity, WYBiblePlanDetialActivity.class);
        intent.putExtra(EXTRA_PLAN_ID, planId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView, which runs findView and loadData.
        planId = getIntent().getIntExtra(EXTRA_PLAN_ID, 0);
        setContentView(R.layout.bible_plan_detial_view);
        setTitle("读经计划");

        IntentFilter filter = new IntentFilter(ACTION_EXIT);
        // From Android 13 on, a runtime receiver must say whether other apps may reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(exitReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(exitReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration made in onCreate.
        unregisterReceiver(exitReceiver);
        if (groupPopupWindow != null && groupPopupWindow.isShowing()) {
            groupPopupWindow.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void findView() {
        super.findView();
        tableList = findViewById(R.id.table_list);
        tableList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts empty and is filled by rebuildRows. Its clickListener sends day-strip
        // taps and the "全部已读" tap to onClickItem.
        mAdapter = new WYBibleDetialAdapter(new ArrayList<>());
        mAdapter.clickListener = this;
        tableList.setAdapter(mAdapter);
        // Row taps go through a touch listener on the list and reach onRowClick with the adapter
        // position.
        tableList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                onRowClick(position);
            }
        });
    }

    @Override
    protected void loadData() {
        // Fetches my record for planId. It runs during setContentView, again on resume when
        // refreshOnResume is set, and after a day is submitted for a plan that has a group.
        ApiManager.getInstence().getDataFullDataService()
                .getPlanMyRecod(planId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<MyReadingPlanMetaModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<MyReadingPlanMetaModel> responseBody) {
                        // A non-200 answer only shows the server message, and the page keeps
                        // whatever it showed before.
                        if (responseBody.getCode() != 200) {
                            showToast(responseBody.getMessage());
                            return;
                        }
                        MyReadingPlanMetaModel model = responseBody.getContent();
                        if (model == null || model.getPlanBase() == null || model.getRecordBaseData() == null) {
                            // Not (or no longer) in this plan: show the plan so it can be joined.
                            WYBiblePlanLookActivity.start(WYBiblePlanDetialActivity.this, planId, false);
                            finish();
                            return;
                        }
                        showModel(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure shows the exception message and leaves the list as it was,
                        // which is empty on a first load.
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending reading result takes priority. refreshOnResume then stays set until a later
        // resume with no reading pending.
        if (readingKey != null) {
            takeReadingResult();
        } else if (refreshOnResume) {
            refreshOnResume = false;
            loadData();
        }
    }

    private void showModel(MyReadingPlanMetaModel model) {
        currentModel = model;
        ReadingRecoderItemModel record = model.getRecordBaseData();
        // Later lookups call contains on readItems, so a missing list is replaced by an empty one.
        if (record.readItems == null) {
            record.readItems = new ArrayList<>();
        }
        setTitle(model.getPlanBase().name);
        // The adapter reads the model and the day count directly, so both are set before the rows
        // are rebuilt.
        mAdapter.currentModel = model;
        mAdapter.allDaysCount = dayCount();
        // Keeps the user's day across reloads. Only the first load, where the index is -1, or a
        // plan that became shorter falls back to today.
        if (selectedDayIndex < 0 || selectedDayIndex >= dayCount()) {
            selectedDayIndex = todaySelectableIndex();
        }
        mAdapter.updateWeekSelectedDay(selectedDayIndex);
        rebuildRows();
        // The "更多" item is added only once a model exists, so the menu is rebuilt now.
        invalidateOptionsMenu();
    }

    private int dayCount() {
        List<BiblePlanItem> items = currentModel.getPlanBase().items;
        return items == null ? 0 : items.size();
    }

    /**
     * Today's day clamped into the plan: a plan that starts later shows its first day, one past its
     * end its last day.
     */
    private int todaySelectableIndex() {
        // For example, a 30-day plan with todayIndex 45 selects day 29, and one with -2 selects
        // day 0. An empty plan always gives 0.
        int today = currentModel.todayIndex();
        if (today < 0) {
            return 0;
        }
        return Math.min(today, Math.max(dayCount() - 1, 0));
    }

    private boolean isDayFinished(int day) {
        ReadingRecoderItemModel record = currentModel.getRecordBaseData();
        // readItems holds zero-based day indexes. A null record or list counts as unfinished.
        return record != null && record.readItems != null && record.readItems.contains(day);
    }

    /**
     * For example, plan 12 and day 3 give "12_3". The same key names the day in
     * ReadingItemManager's read-page and read-time maps.
     */
    private static String readingKeyOf(int planId, int day) {
        return planId + "_" + day;
    }

    /**
     * Rows in WYBibleDetialAdapter's types: plan header, figures, day header, day strip, the
     * sections of the selected day, "全部已读" while that day is unread, and the group's progress
     * for the day.
     */
    private void rebuildRows() {
        List<BiblePlanDetialPageModel> rows = new ArrayList<>();
        rows.add(new BiblePlanDetialPageModel(TYPE_HEADER));
        rows.add(new BiblePlanDetialPageModel(1));
        // Without days there is no day header or strip, so the section rows start at index 2.
        if (dayCount() > 0) {
            rows.add(new BiblePlanDetialPageModel(TYPE_WEEK_HEADER));
            rows.add(new BiblePlanDetialPageModel(3));
        }
        // Recorded before the sections are added. onRowClick subtracts it to turn a row position
        // into a section index.
        firstSectionRow = rows.size();
        List<BiblePlanSection> sections = sectionsOfDay(selectedDayIndex);
        boolean dayFinished = isDayFinished(selectedDayIndex);
        // Pages read in the reader whose day has not yet been sent as finished. It is null when
        // nothing is cached for this day.
        List<Integer> readPages = ReadingItemManager.readingCacehsList.get(readingKeyOf(planId, selectedDayIndex));
        List<Integer> pageSections = readingSectionIndexesOf(sections);
        for (int i = 0; i < sections.size(); i++) {
            BiblePlanSection section = sections.get(i);
            boolean readNow = false;
            if (readPages != null) {
                // Cached entries are reader pages, so each section is first mapped to its page. A
                // section without a page is never marked from the cache.
                int page = pageSections.indexOf(i);
                readNow = page >= 0 && readPages.contains(page);
            }
            // Written onto the plan model's own section objects, which readingInfoOf, readSection
            // and takeReadingResult read later.
            section.isRead = dayFinished || readNow;
            BiblePlanDetialPageModel row = new BiblePlanDetialPageModel(TYPE_SECTION);
            row.planSection = section;
            rows.add(row);
        }
        // The "全部已读" row appears only for an unfinished day that has sections.
        if (!dayFinished && !sections.isEmpty()) {
            rows.add(new BiblePlanDetialPageModel(5));
        }
        GroupDetialModel group = currentModel.group;
        // The group row reads the count of the selected day, so it needs that many counts (or none).
        if (group != null && (group.readUserCount == null || group.readUserCount.isEmpty()
                || group.readUserCount.size() > selectedDayIndex)) {
            // For example, with counts for 5 days, days 0 to 4 show the group row and day 7 does
            // not.
            rows.add(new BiblePlanDetialPageModel(TYPE_GROUP));
        }
        // Replaces every row at once; nothing from the previous rows is kept.
        mAdapter.setNewData(rows);
    }

    private List<BiblePlanSection> sectionsOfDay(int day) {
        List<BiblePlanItem> items = currentModel.getPlanBase().items;
        // Out-of-range days, including -1 before the plan loads, give a fresh empty list, so
        // callers can loop without checks. Changes to that list are not kept anywhere.
        if (items == null || day < 0 || day >= items.size() || items.get(day).plans == null) {
            return new ArrayList<>();
        }
        return items.get(day).plans;
    }

    /**
     * Where a section starts: its template, chapter and verse, or its "book:chapter:verse" begin
     * when those are not set; null when it cannot be read.
     */
    @Nullable
    private static BibleReadingInfo readingInfoOf(BiblePlanSection section) {
        int template = section.template;
        int chapter = section.chapter;
        int verse = section.section;
        // A positive template means the numeric fields are set; otherwise the text begin is
        // parsed. For example, "43:3:16" gives template 43, chapter 3, verse 16, and "43:3" gives
        // verse 1.
        if (template <= 0) {
            if (section.begin == null) {
                return null;
            }
            String[] begin = section.begin.split(":");
            if (begin.length < 2) {
                return null;
            }
            try {
                template = Integer.parseInt(begin[0].trim());
                chapter = Integer.parseInt(begin[1].trim());
                verse = begin.length > 2 ? Integer.parseInt(begin[2].trim()) : 1;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        // Chapters here start at 1. A template or chapter of 0 or below makes the section
        // unreadable, whichever source it came from.
        if (template <= 0 || chapter <= 0) {
            return null;
        }
        BibleReadingInfo info = new BibleReadingInfo();
        info.setTemplate(template);
        info.setChapter(chapter);
        // A verse of 0 or below starts at the first verse.
        info.setCurrentSection(verse > 0 ? verse : 1);
        // Carries the section's current read state into its page.
        info.setHadRead(section.isRead);
        return info;
    }

    /**
     * The section index behind each page of the reader; sections that cannot be opened get no
     * page.
     */
    private static List<Integer> readingSectionIndexesOf(List<BiblePlanSection> sections) {
        // Uses the same test as readSection uses to build its pages, so page numbers here and in
        // the reader agree.
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < sections.size(); i++) {
            if (readingInfoOf(sections.get(i)) != null) {
                indexes.add(i);
            }
        }
        return indexes;
    }

    private void onRowClick(int position) {
        // Taps on positions outside the data, and any tap before the first load, are ignored.
        if (currentModel == null || position < 0 || position >= mAdapter.getData().size()) {
            return;
        }
        int type = mAdapter.getData().get(position).getItemType();
        if (type == TYPE_HEADER) {
            // The plan's own page, without the join button.
            WYBiblePlanLookActivity.start(this, planId, true);
        } else if (type == TYPE_WEEK_HEADER) {
            int today = currentModel.todayIndex();
            // The header only offers going back while another day is shown.
            if (today >= 0 && today != selectedDayIndex) {
                selectDay(todaySelectableIndex());
            }
        } else if (type == TYPE_SECTION) {
            // For example, row 6 with sections starting at row 4 is section 2.
            readSection(selectedDayIndex, position - firstSectionRow);
        } else if (type == TYPE_GROUP && currentModel.group != null) {
            // The members page can change the group's counts for the day, so the plan is loaded
            // again on return.
            refreshOnResume = true;
            GroupMemerysActivity.startAction(this, currentModel.group.id, 2, selectedDayIndex);
        }
    }

    /**
     * Taps from the day strip (position = day) and from "全部已读" (position -1).
     */
    @Override
    public void onClickItem(RecyclerView.ViewHolder viewHolder, Parcelable object, int position) {
        if (currentModel == null) {
            return;
        }
        // -1 is the adapter's signal for "全部已读", which sends the selected day as read whatever the
        // state of its sections.
        if (position == -1) {
            submitDayRead(selectedDayIndex);
        } else if (position >= 0 && position < dayCount()) {
            selectDay(position);
        }
    }

    private void selectDay(int day) {
        selectedDayIndex = day;
        // The strip's selection is updated before the rows are rebuilt, and weekSegmentScrollIndex
        // runs last with the same day.
        mAdapter.updateWeekSelectedDay(day);
        rebuildRows();
        mAdapter.weekSegmentScrollIndex(day);
    }

    /**
     * Opens the reader on the day's sections in plan mode, starting at the tapped one. The reader
     * records the pages read under ReadingItemManager.onlyKey; onResume picks them up.
     */
    private void readSection(int day, int sectionIndex) {
        List<BiblePlanSection> sections = sectionsOfDay(day);
        // sectionIndex comes from a row position, so it is checked against the day's sections.
        if (sectionIndex < 0 || sectionIndex >= sections.size()) {
            return;
        }
        List<Integer> pageSections = readingSectionIndexesOf(sections);
        int page = pageSections.indexOf(sectionIndex);
        // A section with no readable start has no page and cannot be opened, even though it is
        // listed.
        if (page < 0) {
            showToast("无法打开该章节");
            return;
        }
        ArrayList<BibleReadingInfo> readingInfos = new ArrayList<>();
        // Only sections that can be opened become pages, in day order, so page i is section
        // pageSections.get(i).
        for (int index : pageSections) {
            readingInfos.add(readingInfoOf(sections.get(index)));
        }
        PlanBaseItemModel plan = currentModel.getPlanBase();
        BiblePlanReadingInfo planReadingInfo = new BiblePlanReadingInfo();
        planReadingInfo.setBiblePlanId(planId);
        planReadingInfo.setDay(day);
        planReadingInfo.setBibleReadingInfos(readingInfos);
        planReadingInfo.title = plan.name;
        planReadingInfo.imageURL = plan.imageUrl;
        planReadingInfo.allDay = dayCount();
        planReadingInfo.setCurrentTime();

        // These fields and ReadingItemManager.onlyKey are set before the reader starts. onResume
        // takes a non-null readingKey as the sign that a reading is returning.
        readingKey = readingKeyOf(planId, day);
        readingDay = day;
        readingSectionIndexes = pageSections;
        readingStartTime = System.currentTimeMillis();
        ReadingItemManager.onlyKey = readingKey;
        // Pages already read stay marked, so the reader starts them out of plan-read mode.
        List<Integer> readPages = new ArrayList<>();
        // For example, pages for sections [0, 2] with only section 2 read give [1].
        for (int i = 0; i < pageSections.size(); i++) {
            if (sections.get(pageSections.get(i)).isRead) {
                readPages.add(i);
            }
        }
        // Replaces any earlier cache for this day. The sections' read flags already include the
        // earlier cached pages, so none are lost.
        ReadingItemManager.readingCacehsList.put(readingKey, readPages);
        // The reader starts at the tapped section's page.
        BibleReadActivity.startRead(this, planReadingInfo, page);
    }

    /**
     * Back from the reader: adds the time spent to the day's reading time, marks the sections read
     * there and, when the whole day is read, sends it as read.
     */
    private void takeReadingResult() {
        String key = readingKey;
        int day = readingDay;
        List<Integer> pageSections = readingSectionIndexes;
        // Cleared first, so a second onResume does not take the same result twice.
        readingKey = null;
        readingSectionIndexes = null;

        // Whole seconds since readSection. A clock set back gives a negative count, which Math.max
        // turns into zero added.
        int seconds = (int) ((System.currentTimeMillis() - readingStartTime) / 1000);
        Integer before = ReadingItemManager.readTimeList.get(key);
        // Time adds up per day across readings until submitDayRead succeeds and removes it. For
        // example, 120 seconds stored plus 45 now gives 165.
        ReadingItemManager.readTimeList.put(key, (before == null ? 0 : before) + Math.max(seconds, 0));

        // The time is kept even when the plan has not loaded; only the marking below needs the
        // model.
        if (currentModel == null) {
            return;
        }
        List<BiblePlanSection> sections = sectionsOfDay(day);
        List<Integer> readPages = ReadingItemManager.readingCacehsList.get(key);
        if (readPages != null && pageSections != null) {
            for (int page : readPages) {
                // Pages are checked against the mapping and the day's sections, so a cached page
                // cannot index past either list.
                if (page >= 0 && page < pageSections.size() && pageSections.get(page) < sections.size()) {
                    sections.get(pageSections.get(page)).isRead = true;
                }
            }
        }
        // A day with no sections never counts as read.
        boolean allRead = !sections.isEmpty();
        for (BiblePlanSection section : sections) {
            allRead = allRead && section.isRead;
        }
        // A finished day is not sent again. submitDayRead rebuilds the rows when it succeeds;
        // otherwise they are rebuilt here, and only when the day is still on screen.
        if (allRead && !isDayFinished(day)) {
            submitDayRead(day);
        } else if (day == selectedDayIndex) {
            rebuildRows();
        }
    }

    /**
     * Sends a day (or week) as read with the time spent on it; the answer is the updated record.
     */
    private void submitDayRead(int day) {
        // Covers a "全部已读" tap while no valid day is selected.
        if (day < 0 || day >= dayCount()) {
            return;
        }
        String key = readingKeyOf(planId, day);
        // Time gathered by takeReadingResult. A day marked read without any reading sends 0.
        Integer readTotal = ReadingItemManager.readTimeList.get(key);
        UpdatePlanItemModel item = new UpdatePlanItemModel();
        item.readingPlanId = planId;
        item.itemIndex = day;
        item.itemReadTotal = readTotal == null ? 0 : readTotal;
        ApiManager.getInstence().getDataFullDataService()
                .updateBiblePlanProgress(item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<ReadingRecoderItemModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<ReadingRecoderItemModel> responseBody) {
                        ReadingRecoderItemModel record = responseBody.getContent();
                        // A non-200 code or missing content shows the server message and keeps the
                        // day's cached pages and time for a later try.
                        if (responseBody.getCode() != 200 || record == null) {
                            showToast(responseBody.getMessage());
                            return;
                        }
                        // The day is done, so its cached time and pages are dropped.
                        ReadingItemManager.readTimeList.remove(key);
                        ReadingItemManager.readingCacehsList.remove(key);
                        if (record.readItems == null) {
                            record.readItems = new ArrayList<>();
                        }
                        // The new record decides which days count as finished when the rows are
                        // rebuilt.
                        currentModel.setRecordBase(record);
                        rebuildRows();
                        if (currentModel.group != null) {
                            // The group's counts of the day changed with mine: load them again.
                            loadData();
                        }
                        // For example, day index 2 shows "第3" followed by the plan's unit and
                        // "已读完".
                        showToast("第" + (day + 1) + currentModel.getPlanBase().unitValue() + "已读完");
                        if (record.isFinishedItem()) {
                            // The whole plan is read: show the success card.
                            ShareFinishedPlanActivity.startActivty(WYBiblePlanDetialActivity.this, currentModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No item before the first load, because every operation needs the plan.
        if (currentModel != null) {
            MenuItem more = menu.add(Menu.NONE, MENU_MORE, Menu.NONE, "更多");
            more.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_MORE) {
            showMoreOperation();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The plan's operations: the reading group (create it, or open its settings) and ending the
     * plan.
     */
    private void showMoreOperation() {
        if (currentModel == null) {
            return;
        }
        final GroupDetialModel group = currentModel.group;
        final List<PopupItemModel> operations = new ArrayList<>();
        // The group entry is matched by identity in the callback, not by position, because the
        // entries after it come from PopupItemModel.createReadingPlan().
        final PopupItemModel groupItem;
        if (group == null) {
            groupItem = new PopupItemModel("创建读经小组");
        } else {
            groupItem = new PopupItemModel("读经小组：" + group.name);
        }
        operations.add(groupItem);
        operations.addAll(PopupItemModel.createReadingPlan());

        PopupWindowManager popupWindowManager = new PopupWindowManager(this, tableList, (holder, value, position) -> {
            // Positions outside the list are ignored.
            if (position < 0 || position >= operations.size()) {
                return;
            }
            PopupItemModel operation = operations.get(position);
            if (operation == groupItem) {
                if (group == null) {
                    showCreateGroupPopView();
                } else {
                    // The settings page can leave or change the group, so the plan is loaded again
                    // on return.
                    refreshOnResume = true;
                    GroupCenterSetActivity.startAction(this, group.name, group.id, planId, group.isMasterUser());
                }
            } else if (operation.type == PopupItemModel.PopupItemType.cancelPlan) {
                confirmCancelPlan();
            }
        });
        popupWindowManager.setPopTitle(currentModel.getPlanBase().name);
        popupWindowManager.imageURL = currentModel.getPlanBase().imageUrl;
        popupWindowManager.type = PopupWindowManager.PopType.cancelPlan.type;
        popupWindowManager.updateSourceByModels(operations);
        if (!popupWindowManager.isShowing()) {
            popupWindowManager.showPopView();
        }
    }

    private void confirmCancelPlan() {
        // Cancelling runs only after the confirmation's OK button.
        PopAlertActionView.alertAction(this, "终止读经计划", "终止后该计划的阅读进度将被清空，确定终止吗？", "确定", "取消", new AlertActionListener() {
            @Override
            public void okActionClick() {
                cancelPlan();
            }
        });
    }

    private void cancelPlan() {
        ApiManager.getInstence().getDataFullDataService()
                .cancelMyPlanId(new CancelMyPlanModel(null, planId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<ResponseDataModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<ResponseDataModel> responseBody) {
                        // On success the page closes; on failure it stays open and shows the
                        // server message.
                        if (responseBody.getCode() == 200) {
                            showToast("已终止读经计划");
                            finish();
                        } else {
                            showToast(responseBody.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The group form: name, start date (tomorrow unless another is picked), my name in the group
     * and a description.
     */
    private void showCreateGroupPopView() {
        // Tomorrow at the current time of day. createGroup compares only the year and day, so the
        // time does not matter.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        groupBeginDate = tomorrow.getTime();

        View contentView = getLayoutInflater().inflate(R.layout.group_plan_create_pop_layout, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        groupAdapter = createGroupFormAdapter(PlanGroupModel.createPopInputList());
        groupAdapter.planModel = currentModel.getPlanBase();
        groupAdapter.beginReadingDate = groupBeginDate;
        recyclerView.setAdapter(groupAdapter);

        // The empty area and the cancel button both dismiss the form. Commit only submits, and the
        // form stays open until creation succeeds.
        contentView.findViewById(R.id.empty).setOnClickListener(v -> popupWindow.dismiss());
        contentView.findViewById(R.id.cancel_action).setOnClickListener(v -> popupWindow.dismiss());
        contentView.findViewById(R.id.commit).setOnClickListener(v -> createGroup());

        // Focusable so the text boxes get the keyboard; the window shrinks above it.
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        // The listener clears both fields, which tells createGroup and the date callback that no
        // form is open.
        popupWindow.setOnDismissListener(() -> {
            groupPopupWindow = null;
            groupAdapter = null;
        });
        groupPopupWindow = popupWindow;
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The form adapter, whose start-date row opens the calendar to choose a day and takes the
     * chosen day back into the form.
     */
    private CreateGroupPlanAdapter createGroupFormAdapter(List<PlanGroupModel> rows) {
        return new CreateGroupPlanAdapter(rows) {
            @Override
            protected void convert(BaseViewHolder helper, PlanGroupModel item) {
                // The base binding runs first, then the date row gets its click. Rows without
                // date_picker, and invite-page rows, get none.
                super.convert(helper, item);
                View datePicker = helper.getView(R.id.date_picker);
                if (datePicker != null && !item.isInvitePage) {
                    // The chosen date comes back through this callback into
                    // onGroupBeginDateChosen.
                    datePicker.setOnClickListener(v -> CalendarTableActivity.createGroupPlanStartAction(
                            WYBiblePlanDetialActivity.this, true, newDate -> onGroupBeginDateChosen(newDate),
                            CalendarTableActivity.STYLE_GRID));
                }
            }
        };
    }

    private void onGroupBeginDateChosen(Date newDate) {
        // A null date, or a date arriving after the form has closed, changes nothing.
        if (newDate == null || groupAdapter == null) {
            return;
        }
        groupBeginDate = newDate;
        groupAdapter.beginReadingDate = newDate;
        // The whole form is redrawn so the date row shows the new day.
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * Checks the form against the limits its hints give (name 1～12, my name 1～6, description up
     * to 120 characters) and creates the group.
     */
    private void createGroup() {
        if (groupAdapter == null) {
            return;
        }
        Map<Integer, String> values = new HashMap<>();
        for (PlanGroupModel row : groupAdapter.getData()) {
            // Values are trimmed and a null becomes empty, so blank input fails the checks below.
            values.put(row.index, row.aValue == null ? "" : row.aValue.trim());
        }
        // A missing row gives null. The name and nickname then fail as empty, while a null
        // description passes.
        String name = values.get(0);
        String nickname = values.get(2);
        String description = values.get(3);
        // Lengths count Java chars after trimming. For example, a 13-char name is refused and a
        // 12-char one passes.
        if (TextUtils.isEmpty(name) || name.length() > 12) {
            showToast("请输入1～12个字符的小组名称");
            return;
        }
        if (TextUtils.isEmpty(nickname) || nickname.length() > 6) {
            showToast("请输入1～6个字符的名称");
            return;
        }
        if (description != null && description.length() > 120) {
            showToast("小组说明不能超过120个字符");
            return;
        }
        Calendar today = Calendar.getInstance();
        Calendar begin = Calendar.getInstance();
        begin.setTime(groupBeginDate);
        // Year × 1000 + day of year orders dates while ignoring time. For example, day 40 of year
        // Y gives Y×1000+40, so a start earlier on today still passes.
        if (begin.get(Calendar.YEAR) * 1000 + begin.get(Calendar.DAY_OF_YEAR)
                < today.get(Calendar.YEAR) * 1000 + today.get(Calendar.DAY_OF_YEAR)) {
            showToast("开始日期不能早于今天");
            return;
        }

        GroupInviteModel inviteModel = new GroupInviteModel();
        inviteModel.readingPlanId = planId;
        inviteModel.name = name;
        inviteModel.leaderNickname = nickname;
        inviteModel.description = description;
        // Sent as midnight of the chosen day, in the form yyyy-MM-dd 00:00:00.
        inviteModel.startTime = DateUtils.getDateFormatter(groupBeginDate, "yyyy-MM-dd") + " 00:00:00";
        ApiManager.getInstence().getDataFullDataService()
                .createPlanGroup(inviteModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<GroupDetialModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<GroupDetialModel> responseBody) {
                        GroupDetialModel group = responseBody.getContent();
                        if (responseBody.getCode() != 200 || group == null) {
                            showToast(responseBody.getMessage());
                            return;
                        }
                        // The form closes only on success, so it survives a refused request with
                        // its input intact.
                        if (groupPopupWindow != null) {
                            groupPopupWindow.dismiss();
                        }
                        showToast("读经小组已创建");
                        // The plan is loaded again on return, now with its group; first invite
                        // members.
                        refreshOnResume = true;
                        InviteMemeryPageActivity.startActivty(WYBiblePlanDetialActivity.this, group.id, 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
