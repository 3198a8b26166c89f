/*
 * Builds and shows one month of the liturgical calendar. onCreate settles the style, picks today
 * as the selected day and the first of its month as currentMonth, then loadMonth reads the table
 * on an io thread. That read makes one CalendarDay per day of the month, joined to the table rows
 * through a yyyy-MM-dd key. showMonth feeds the same days to the list adapter as they are, and to
 * the grid adapter after blank cells for the leading weekdays. It then fills the feast list for
 * selectedDay. Switching style only swaps the layout manager and adapter and reuses the days
 * already loaded. The choose-date listener reaches the new instance through a static field that
 * onCreate takes and clears.
 */
package org.teltabex.app.module.calendar.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.teltabex.app.R;
import org.teltabex.app.activity.BaseActivity;
import org.teltabex.app.adapter.CalendarItemAdapter;
import org.teltabex.app.calendar.Lunar;
import org.teltabex.app.database.LiturgicHelper;
import org.teltabex.app.fragment.CalendarDialog;
import org.teltabex.app.module.daily.widget.DailyActivity;
import org.teltabex.app.utils.SettingsStoreUtils;

/**
 * Liturgical calendar, a month at a time, from the local calendar table (LiturgicHelper). Style 1
 * (SP calendar_style_value) lists every day with its feasts and saints, whose names open
 * SaintInfoActivity; style 2 is a month grid with the lunar dates, showing the picked day's feasts
 * below it. Tapping a day opens its daily readings, or, when the screen was started to choose a
 * date, hands the day back and closes.
 */
public class CalendarTableActivity extends BaseActivity {

    /**
     * These values match both the saved calendar_style_value and the style extra.
     */
    public static final int STYLE_LIST = 1;
    public static final int STYLE_GRID = 2;

    private static final String EXTRA_CHOOSE_DATE = "choose_date";
    private static final String EXTRA_STYLE = "calendar_style";
    /**
     * Indexed by CalendarDay.weekDay, where 0 is Sunday. Both the week title bar and the list rows
     * read it.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Listener handed over by createGroupPlanStartAction for the next screen that starts.
     */
    private static CalendarDialog.CalendarDialogListener pendingListener;

    private final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月");
    /**
     * Key that joins table rows to the days of the month: two dates on the same calendar day give
     * the same string, whatever their time of day.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

    private boolean chooseDate;
    /**
     * The style forced by the starter; 0 means the saved one.
     */
    private int forcedStyle;
    /**
     * Taken from pendingListener in onCreate and dropped in onDestroy.
     */
    private CalendarDialog.CalendarDialogListener dateListener;
    /**
     * After onCreate this is always STYLE_LIST or STYLE_GRID.
     */
    private int calendarStyle;
    /**
     * First day of the month on screen.
     */
    private Date currentMonth;
    /**
     * Kept at midnight, like every CalendarDay.date, so equals can compare them directly.
     */
    private Date selectedDay;

    private TextView monthTitle;
    private TextView styleButton;
    private LinearLayout weekTitleBar;
    private RecyclerView recyclerView;
    private ListView dayCellList;
    private CalendarItemAdapter cellAdapter;
    private DayListAdapter dayListAdapter;
    private MonthGridAdapter monthGridAdapter;
    /**
     * The month load in flight. It is disposed when a new load starts and when the screen is
     * destroyed.
     */
    private Disposable disposable;

    /**
     * Opens the calendar to choose a day (chooseDate true): the tapped day goes to listener (which
     * may be null) and to the result ("date", epoch millis), then the screen closes. style is
     * STYLE_LIST or STYLE_GRID for this visit only; 0 keeps the saved style.
     */
    public static void createGroupPlanStartAction(Context context, boolean chooseDate,
                                                  CalendarDialog.CalendarDialogListener listener, int style) {
        // An Intent cannot carry the listener, so it waits here for the next onCreate of this
        // screen.
        pendingListener = listener;
        Intent intent = new Intent(context, CalendarTableActivity.class);
        intent.putExtra(EXTRA_CHOOSE_DATE, chooseDate);
        intent.putExtra(EXTRA_STYLE, style);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chooseDate = getIntent().getBooleanExtra(EXTRA_CHOOSE_DATE, false);
        forcedStyle = getIntent().getIntExtra(EXTRA_STYLE, 0);
        // Taken and then cleared, so a later instance started some other way does not pick up the
        // same listener.
        dateListener = pendingListener;
        pendingListener = null;
        // A valid forced style wins. Otherwise the saved style is used, and any value other than
        // STYLE_GRID falls back to the list. For example, forced 0 with saved 2 gives the grid,
        // and forced 3 with saved 0 gives the list.
        calendarStyle = forcedStyle == STYLE_LIST || forcedStyle == STYLE_GRID
                ? forcedStyle : SettingsStoreUtils.currentCalenderStyle();
        if (calendarStyle != STYLE_GRID) {
            calendarStyle = STYLE_LIST;
        }
        // Today at midnight is both the first selected day and the day that sets the first month
        // shown.
        selectedDay = startOfDay(new Date());
        currentMonth = firstDayOfMonth(selectedDay);

        setContentView(R.layout.calendar_table_activity);
        setTitle(chooseDate ? "选择日期" : "礼仪日历");
        applyStyle();
        loadMonth();
    }

    @Override
    protected void findView() {
        monthTitle = findViewById(R.id.month_title);
        styleButton = findViewById(R.id.calendar_style);
        weekTitleBar = findViewById(R.id.week_title_bar);
        recyclerView = findViewById(R.id.recyclerview);
        dayCellList = findViewById(R.id.day_cell_list);

        // Seven equal-weight labels line up with the seven grid columns. Sunday, at index 0, is
        // red.
        for (int i = 0; i < WEEK_NAMES.length; i++) {
            TextView textView = new TextView(this);
            textView.setText(WEEK_NAMES[i]);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getColorById(i == 0 ? R.color.red : R.color.text_subTitleColor));
            weekTitleBar.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        // All three adapters are created once. applyStyle only chooses which one the RecyclerView
        // uses.
        cellAdapter = new CalendarItemAdapter(this);
        dayCellList.setAdapter(cellAdapter);
        dayListAdapter = new DayListAdapter();
        monthGridAdapter = new MonthGridAdapter();
    }

    @Override
    protected void setListener() {
        findViewById(R.id.month_pre).setOnClickListener(v -> moveMonth(-1));
        findViewById(R.id.month_next).setOnClickListener(v -> moveMonth(1));
        monthTitle.setOnClickListener(v -> showMonthList());
        styleButton.setOnClickListener(v -> {
            calendarStyle = calendarStyle == STYLE_GRID ? STYLE_LIST : STYLE_GRID;
            // A style forced by the starter is not saved as the user's choice.
            if (forcedStyle == 0) {
                SettingsStoreUtils.setCurrentCalendarStyle(calendarStyle);
            }
            applyStyle();
            // Redraws from the days already loaded, with no new read. The list adapter holds the
            // days without padding, and showMonth rebuilds the grid padding from them.
            showMonth(dayListAdapter.getData());
        });
        dayCellList.setOnItemClickListener((parent, view, position, id) -> {
            // In this style the list below the grid holds the selected day's cells. A tap opens
            // that saint's page through openSaint.
            openSaint(cellAdapter.getItem(position));
        });
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    private void applyStyle() {
        boolean grid = calendarStyle == STYLE_GRID;
        styleButton.setText(grid ? "列表" : "月历");
        weekTitleBar.setVisibility(grid ? View.VISIBLE : View.GONE);
        dayCellList.setVisibility(grid ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // In the list style the RecyclerView takes all spare height through its weight. In the
        // grid style it wraps its rows and leaves the space below to dayCellList.
        params.height = grid ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        params.weight = grid ? 0 : 1;
        recyclerView.setLayoutParams(params);
        if (grid) {
            // Seven columns, one per weekday, matching the week title bar.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 7));
            recyclerView.setAdapter(monthGridAdapter);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(dayListAdapter);
        }
    }

    private void moveMonth(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentMonth);
        // currentMonth is always the 1st, so adding months never spills into the next month. For
        // example, Jan 1 plus one month is Feb 1, while Jan 31 would become the end of February.
        calendar.add(Calendar.MONTH, offset);
        currentMonth = calendar.getTime();
        loadMonth();
    }

    /**
     * Reads the month's rows off the main thread; days missing from the table still show, with
     * their lunar date only.
     */
    private void loadMonth() {
        monthTitle.setText(monthFormat.format(currentMonth));
        if (disposable != null) {
            // Disposing the earlier load stops a slow answer for a month already left from
            // overwriting the month on screen.
            disposable.dispose();
        }
        // The month is captured now because currentMonth can change before the callable runs.
        final Date month = currentMonth;
        disposable = Observable.fromCallable(() -> buildMonthDays(month))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showMonth, throwable -> {
                    showToast("日历数据读取失败");
                    // A failed read still shows the month, with each day's lunar text and no
                    // feasts.
                    showMonth(buildEmptyMonth(month));
                });
    }

    private List<CalendarDay> buildMonthDays(Date month) {
        Map<String, LiturgicHelper.DayInfo> rows = new HashMap<>();
        List<LiturgicHelper.DayInfo> infos = LiturgicHelper.getMonthContent(month);
        if (infos != null) {
            for (LiturgicHelper.DayInfo info : infos) {
                // Rows without a date are skipped. If two rows share a day, the later one replaces
                // the earlier one in the map.
                if (info.getDate() != null) {
                    rows.put(dayFormat.format(info.getDate()), info);
                }
            }
        }
        List<CalendarDay> days = buildEmptyMonth(month);
        for (CalendarDay day : days) {
            // A day with no row in the table keeps info null, and the adapters then show its lunar
            // text.
            day.info = rows.get(dayFormat.format(day.date));
        }
        return days;
    }

    private List<CalendarDay> buildEmptyMonth(Date month) {
        List<CalendarDay> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(month);
        int monthIndex = calendar.get(Calendar.MONTH);
        // Adds a day at a time until the month changes, so a 30-day month gives 30 entries, each
        // at midnight because month starts at midnight.
        while (calendar.get(Calendar.MONTH) == monthIndex) {
            CalendarDay day = new CalendarDay();
            day.date = calendar.getTime();
            day.dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar counts Sunday as 1, so subtracting 1 gives 0 for Sunday through 6 for
            // Saturday.
            day.weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            day.lunar = lunarText(day.date);
            days.add(day);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * Uses the first text that is not empty: getSFestivalName, then the solar term, then the lunar
     * date.
     */
    private static String lunarText(Date date) {
        Lunar lunar = new Lunar(date);
        String festival = lunar.getSFestivalName();
        if (!TextUtils.isEmpty(festival)) {
            return festival;
        }
        String term = lunar.getTermString();
        if (!TextUtils.isEmpty(term)) {
            return term;
        }
        return lunar.getLunarDateString();
    }

    private void showMonth(List<CalendarDay> days) {
        dayListAdapter.setNewData(days);
        // The grid starts with blank cells up to the weekday of the 1st.
        List<CalendarDay> gridDays = new ArrayList<>();
        if (!days.isEmpty()) {
            // For example, if the 1st falls on a Wednesday (weekDay 3), three blank cells come
            // before it. An empty month gets no padding.
            for (int i = 0; i < days.get(0).weekDay; i++) {
                gridDays.add(new CalendarDay());
            }
        }
        gridDays.addAll(days);
        monthGridAdapter.setNewData(gridDays);

        if (calendarStyle == STYLE_LIST) {
            // Today's row comes first in the current month.
            for (int i = 0; i < days.size(); i++) {
                // In a month that does not contain today no row matches, and the scroll position
                // stays as it was. The cast holds because the list style always uses a
                // LinearLayoutManager.
                if (days.get(i).date.equals(startOfDay(new Date()))) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        }
        showSelectedDayCells();
    }

    /**
     * Fills the list under the grid with the selected day's feasts and saints.
     */
    private void showSelectedDayCells() {
        List<LiturgicHelper.CellInfo> cells = new ArrayList<>();
        // Looks in the grid data, whose blank cells have a null date. If selectedDay lies outside
        // the month on screen, the list below the grid is left empty.
        for (CalendarDay day : monthGridAdapter.getData()) {
            if (day.date != null && day.date.equals(selectedDay) && day.info != null && day.info.getCells() != null) {
                cells.addAll(day.info.getCells());
            }
        }
        cellAdapter.setList(cells);
        // The adapter is told to redraw right after its list is replaced.
        cellAdapter.notifyDataSetChanged();
    }

    private void onDayClick(CalendarDay day) {
        // Blank leading cells carry no date and do nothing when tapped.
        if (day.date == null) {
            return;
        }
        if (chooseDate) {
            if (dateListener != null) {
                // The listener hears of the day before the result is set and the screen closes.
                dateListener.onDismiss(day.date);
            }
            Intent data = new Intent();
            data.putExtra("date", day.date.getTime());
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        // In the list style, or when the tapped day is already selected, the tap falls through and
        // opens the readings.
        if (calendarStyle == STYLE_GRID && !day.date.equals(selectedDay)) {
            // In the grid the first tap picks the day; tapping it again opens its readings.
            selectedDay = day.date;
            monthGridAdapter.notifyDataSetChanged();
            showSelectedDayCells();
            return;
        }
        Intent intent = new Intent(this, DailyActivity.class);
        // Sent as the Date itself, which is Serializable. The choose-date result above sends epoch
        // millis instead.
        intent.putExtra("date", day.date);
        startActivity(intent);
    }

    private void openSaint(LiturgicHelper.CellInfo info) {
        // A missing id or -1 means the cell has no saint page to open.
        if (info == null || info.getId() == null || info.getId() == -1) {
            return;
        }
        Intent intent = new Intent(this, SaintInfoActivity.class);
        intent.putExtra("title", info.getName());
        intent.putExtra("saint_id", info.getId());
        startActivity(intent);
    }

    /**
     * Lists the twelve months before and after the one on screen.
     */
    private void showMonthList() {
        List<DateItemJson> items = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentMonth);
        // Starts 12 months back and adds 25 entries, so the month on screen sits at index 12. For
        // example, March gives March of the year before through March of the year after.
        calendar.add(Calendar.MONTH, -12);
        for (int i = 0; i <= 24; i++) {
            items.add(new DateItemJson(monthFormat.format(calendar.getTime()), calendar.getTime()));
            calendar.add(Calendar.MONTH, 1);
        }

        PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View popUpView = getLayoutInflater().inflate(R.layout.popup_music_list, null);
        popupWindow.setContentView(popUpView);
        TextView title = popUpView.findViewById(R.id.textview_list_title);
        title.setText("选择月份");
        popUpView.findViewById(R.id.dismiss_action).setVisibility(View.GONE);
        popUpView.findViewById(R.id.textview_close).setOnClickListener(v -> popupWindow.dismiss());
        ListView listView = popUpView.findViewById(android.R.id.list);
        DateListAdapter dateListAdapter = new DateListAdapter(this);
        dateListAdapter.selectedIndex = 12;
        dateListAdapter.setList(items);
        listView.setAdapter(dateListAdapter);
        // Puts index 9 at the top, so the highlighted month at index 12 shows three rows down.
        listView.setSelection(9);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            popupWindow.dismiss();
            // Every entry is a 1st of the month because the list was built from currentMonth, so
            // moveMonth and loadMonth keep working on day 1.
            currentMonth = dateListAdapter.getItem(position).date;
            loadMonth();
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Zeroing every time field lets dates from different sources be compared with equals.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private static Date firstDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startOfDay(date));
        // The time is already at midnight, so the result is day 1 at 00:00.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        // The listener is dropped so this screen no longer holds on to it after it closes.
        dateListener = null;
        super.onDestroy();
    }

    /**
     * One day of the month; a day with no date is a blank grid cell.
     */
    static class CalendarDay {
        Date date;
        int dayOfMonth;
        /**
         * 0 for Sunday to 6 for Saturday.
         */
        int weekDay;
        String lunar;
        /**
         * Stays null when the table has no row for the day or the read failed.
         */
        LiturgicHelper.DayInfo info;
    }

    /**
     * Style 1 rows: day number, weekday and the day's feasts, whose saint names are links.
     */
    private class DayListAdapter extends BaseQuickAdapter<CalendarDay, BaseViewHolder> {

        DayListAdapter() {
            // Starts empty. showMonth fills it through setNewData.
            super(R.layout.calendar_item_cell_info_view, new ArrayList<>());
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CalendarDay item) {
            boolean today = item.date.equals(startOfDay(new Date()));
            helper.setText(R.id.day_index, String.valueOf(item.dayOfMonth));
            helper.setTextColor(R.id.day_index, getColorById(today ? R.color.mainTitleBar
                    : item.weekDay == 0 ? R.color.red : R.color.text_titleColor));
            helper.setText(R.id.week_day_view, "周" + WEEK_NAMES[item.weekDay]);
            TextView content = helper.getView(R.id.content);
            if (item.info != null && item.info.getCells() != null && !item.info.getCells().isEmpty()) {
                content.setText(item.info.getContentText(getColorById(R.color.text_titleColor), CalendarTableActivity.this));
                // Saint names are ClickableSpans, which need the link movement method to get taps.
                content.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                content.setText(item.lunar);
                // The movement method is cleared because the holder may be reused from a row that
                // had links.
                content.setMovementMethod(null);
            }
            View.OnClickListener clickListener = v -> onDayClick(item);
            helper.getView(R.id.cell).setOnClickListener(clickListener);
            // The text view gets the same listener as the cell, so a tap on the text outside a
            // link also opens the day.
            content.setOnClickListener(clickListener);
        }
    }

    /**
     * Style 2 cells: the day number over its lunar date; the picked day is drawn in the title colour.
     */
    private class MonthGridAdapter extends BaseQuickAdapter<CalendarDay, BaseViewHolder> {

        MonthGridAdapter() {
            super(R.layout.item_month_layout, new ArrayList<>());
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CalendarDay item) {
            if (item.date == null) {
                // A blank cell resets every field it uses, since its holder may have shown a real
                // day before.
                helper.setText(R.id.solar_day, "");
                helper.setText(R.id.lunar_day, "");
                helper.itemView.setOnClickListener(null);
                helper.itemView.setBackgroundColor(getColorById(R.color.transparent));
                return;
            }
            boolean selected = item.date.equals(selectedDay);
            helper.setText(R.id.solar_day, String.valueOf(item.dayOfMonth));
            helper.setText(R.id.lunar_day, item.info != null && item.info.getCells() != null && !item.info.getCells().isEmpty()
                    ? item.info.getCells().get(0).getName() : item.lunar);
            // The selected day has white text on the mainTitleBar background set below. Otherwise
            // Sundays are red and other days use the title colour.
            int textColor = selected ? R.color.colorWhite : item.weekDay == 0 ? R.color.red : R.color.text_titleColor;
            helper.setTextColor(R.id.solar_day, getColorById(textColor));
            helper.setTextColor(R.id.lunar_day, getColorById(selected ? R.color.colorWhite : R.color.text_subTitleColor));
            TextView solar = helper.getView(R.id.solar_day);
            // Today is bold in every month, whichever day is selected.
            solar.setTypeface(null, item.date.equals(startOfDay(new Date())) ? Typeface.BOLD : Typeface.NORMAL);
            TextView lunar = helper.getView(R.id.lunar_day);
            lunar.setSingleLine(true);
            lunar.setEllipsize(TextUtils.TruncateAt.END);
            helper.itemView.setBackgroundColor(getColorById(selected ? R.color.mainTitleBar : R.color.transparent));
            helper.itemView.setOnClickListener(v -> onDayClick(item));
        }
    }
}
