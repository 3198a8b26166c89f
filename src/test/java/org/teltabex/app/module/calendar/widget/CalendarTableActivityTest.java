/*
 * Tests the liturgical calendar screen in its two layouts, a month list and a week grid, and the
 * computations underneath. In the list, each day row shows its feasts and links saints inside the
 * text, and month buttons step from the current month to a fixed target. In the grid, a first tap
 * selects a day and fills the feast list below, and a second tap opens that day's readings.
 * Started to choose a date, the screen hands the day back through a callback and closes. The last
 * test checks LiturgicHelper and Lunar directly against fixed dates.
 */
package org.teltabex.app.module.calendar.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.calendar.Lunar;
import org.teltabex.app.calendar.color_t;
import org.teltabex.app.database.LiturgicHelper;
import org.teltabex.app.module.daily.widget.DailyActivity;
import org.teltabex.app.utils.SettingsStoreUtils;

/** The liturgical calendar, from the home buttons, and the calendar it computes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class CalendarTableActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.use();
    }

    @Test
    public void theMonthListsEachDaysFeastsWithLinksAndADayOpensItsReadings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.textview_calendar).performClick();
        CalendarTableActivity calendar = Robolectric.buildActivity(CalendarTableActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView days = calendar.findViewById(R.id.recyclerview);
        Calendar now = Calendar.getInstance();
        // The list has one row per day of the current month: for example, 31 rows in a 31-day
        // month and 28 or 29 in February.
        assertTrue(Backend.await(() -> days.getAdapter().getItemCount() == now.getActualMaximum(Calendar.DAY_OF_MONTH)));
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(now.getTime()), ((TextView) calendar.findViewById(R.id.month_title)).getText().toString());

        // Today's row tells its feasts, and opens its readings.
        int today = now.get(Calendar.DAY_OF_MONTH) - 1;
        RecyclerView.ViewHolder row = days.findViewHolderForAdapterPosition(today);
        LiturgicHelper.DayInfo info = LiturgicHelper.getDayContent(new Date());
        // Only the first line of the row's text is compared: the first cell's full name.
        assertEquals(info.getCells().get(0).getFull(), ((TextView) row.itemView.findViewById(R.id.content)).getText().toString().split("\n")[0]);
        row.itemView.findViewById(R.id.cell).performClick();
        Intent readings = shadowOf(calendar).getNextStartedActivity();
        assertEquals(DailyActivity.class.getName(), readings.getComponent().getClassName());
        // Only the day of the year is compared, so the date extra's year is not checked.
        assertEquals(now.get(Calendar.DAY_OF_YEAR), dayOfYear((Date) readings.getSerializableExtra("date")));

        // December 2026: St Stephen's name on the 26th links to his life.
        int months = (2026 - now.get(Calendar.YEAR)) * 12 + Calendar.DECEMBER - now.get(Calendar.MONTH);
        for (int i = 0; i < Math.abs(months); i++) {
            calendar.findViewById(months > 0 ? R.id.month_next : R.id.month_pre).performClick();
        }
        assertTrue(Backend.await(() -> "2026年12月".equals(((TextView) calendar.findViewById(R.id.month_title)).getText().toString())
                && days.getAdapter().getItemCount() == 31));
        // Row 25 is the 26th because rows start at day 1.
        days.scrollToPosition(25);
        Backend.await(() -> days.findViewHolderForAdapterPosition(25) != null);
        TextView content = days.findViewHolderForAdapterPosition(25).itemView.findViewById(R.id.content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.getText().length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // The span's onClick is called directly on the text view, so no touch is needed to follow
        // the link.
        links[0].onClick(content);
        Intent saint = shadowOf(calendar).getNextStartedActivity();
        assertEquals(SaintInfoActivity.class.getName(), saint.getComponent().getClassName());
        // The link carries the saint's id and title as extras, and 101 matches the id
        // LiturgicHelper gives the first cell of that day in the last test.
        assertEquals(101, saint.getIntExtra("saint_id", 0));
        assertEquals("圣斯德望首位殉道者", saint.getStringExtra("title"));
    }

    @Test
    public void theGridPicksADayShowsItsFeastsThenOpensOrHandsItBack() {
        CalendarTableActivity calendar = Robolectric.buildActivity(CalendarTableActivity.class).setup().get();
        // One click switches to the grid, and the choice is stored in settings, not only on the
        // screen.
        calendar.findViewById(R.id.calendar_style).performClick();
        assertEquals(CalendarTableActivity.STYLE_GRID, SettingsStoreUtils.currentCalenderStyle());
        RecyclerView grid = calendar.findViewById(R.id.recyclerview);
        ListView feasts = calendar.findViewById(R.id.day_cell_list);
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK counts Sunday as 1, so the grid begins with one blank cell per weekday
        // before the first of the month. For example, a month that starts on day 4 of the week has
        // 3 blanks.
        int blanks = first.get(Calendar.DAY_OF_WEEK) - 1;
        assertTrue(Backend.await(() -> grid.getAdapter().getItemCount() == blanks + first.getActualMaximum(Calendar.DAY_OF_MONTH)
                && feasts.getAdapter().getCount() > 0));

        // Another day than today is picked by a first tap (its feasts below the grid), opened by a
        // second.
        Calendar day = (Calendar) first.clone();
        // Day 1 is used unless today is the 1st, then day 2, so the picked day is never today and
        // the first tap has to change the selection.
        day.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        // The cell index adds the blanks: with 3 blanks, day 1 sits at cell 3.
        int cell = blanks + day.get(Calendar.DAY_OF_MONTH) - 1;
        grid.findViewHolderForAdapterPosition(cell).itemView.performClick();
        LiturgicHelper.DayInfo info = LiturgicHelper.getDayContent(day.getTime());
        // After the first tap, the feast list below the grid holds one row per cell of that day,
        // and no activity is started yet.
        assertTrue(Backend.await(() -> feasts.getChildCount() == info.getCells().size()));
        assertEquals(info.getCells().get(0).getFull(), ((TextView) feasts.getChildAt(0).findViewById(R.id.textview_title)).getText().toString());
        // The tap rebinds the grid, so the holder is looked up again before the second tap.
        assertTrue(Backend.await(() -> grid.findViewHolderForAdapterPosition(cell) != null));
        grid.findViewHolderForAdapterPosition(cell).itemView.performClick();
        assertEquals(DailyActivity.class.getName(), shadowOf(calendar).getNextStartedActivity().getComponent().getClassName());

        // Started to choose a date (as the group plans do), the day goes back and the screen closes.
        Date[] chosen = new Date[1];
        // The chooser takes a callback that receives the picked date. Its intent is recorded on
        // the calendar's shadow and built into a second screen.
        CalendarTableActivity.createGroupPlanStartAction(calendar, true, d -> chosen[0] = d, CalendarTableActivity.STYLE_GRID);
        Activity choose = Robolectric.buildActivity(CalendarTableActivity.class,
                shadowOf(calendar).getNextStartedActivity()).setup().get();
        RecyclerView chooseGrid = choose.findViewById(R.id.recyclerview);
        // The chooser opens on the same month, so the same cell index points to the same day.
        assertTrue(Backend.await(() -> chooseGrid.findViewHolderForAdapterPosition(cell) != null));
        chooseGrid.findViewHolderForAdapterPosition(cell).itemView.performClick();
        assertEquals(day.get(Calendar.DAY_OF_YEAR), dayOfYear(chosen[0]));
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
    }

    @Test
    public void theCalendarKnowsSeasonsColoursFeastsAndTheLunarDays() {
        // GregorianCalendar months start at 0, so (2026, 3, 5) is the fifth day of the fourth
        // month.
        LiturgicHelper.DayInfo easter = LiturgicHelper.getDayContent(new GregorianCalendar(2026, 3, 5).getTime());
        assertEquals(50100, easter.getLiturgic());
        assertEquals(LiturgicHelper.Season.EASTER, easter.getSeason());
        assertEquals(color_t.WHITE, easter.getColor());
        assertEquals("耶稣复活节", easter.getCells().get(0).getName());
        assertEquals("节日", easter.getCells().get(0).getDesc());
        LiturgicHelper.DayInfo palms = LiturgicHelper.getDayContent(new GregorianCalendar(2026, 2, 29).getTime());
        assertEquals(LiturgicHelper.Season.LENT, palms.getSeason());
        assertEquals(color_t.RED, palms.getColor());
        assertEquals(color_t.ROSE, LiturgicHelper.getDayContent(new GregorianCalendar(2025, 11, 14).getTime()).getColor());
        // getId returns an Integer, so the expected value is boxed to compare it with the same
        // equals.
        assertEquals(Integer.valueOf(101), LiturgicHelper.getDayContent(new GregorianCalendar(2025, 11, 26).getTime()).getCells().get(0).getId());

        // The 17th of month index 1 and the day before it give the first lunar day and its eve.
        // These check the date text and the festival name separately.
        assertEquals("农历正月初一", new Lunar(new GregorianCalendar(2026, 1, 17).getTime()).getLunarDateString());
        assertEquals("春节", new Lunar(new GregorianCalendar(2026, 1, 17).getTime()).getSFestivalName());
        assertEquals("除夕", new Lunar(new GregorianCalendar(2026, 1, 16).getTime()).getSFestivalName());
        // This date falls in a leap lunar month, and the date string marks it so.
        assertEquals("农历闰六月初一", new Lunar(new GregorianCalendar(2025, 6, 25).getTime()).getLunarDateString());
        assertEquals("中秋节", new Lunar(new GregorianCalendar(2026, 8, 25).getTime()).getSFestivalName());
        assertEquals("冬至", new Lunar(new GregorianCalendar(2026, 11, 22).getTime()).getTermString());
    }

    /**
     * Uses the default time zone of Calendar.getInstance, the same one the screens' day arithmetic
     * uses here.
     */
    private static int dayOfYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_YEAR);
    }
}
