/*
 * Shows today's details on a card: the Gregorian date and weekday, the liturgical colour and feast
 * name from LiturgicHelper, and the Chinese lunar date, festival and solar term from Lunar.
 * initData reads the seven bound text views, so it relies on DayCard_ViewBinding having filled
 * those fields before it runs.
 */
package org.teltabex.app.fragment.maincard;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.flyworkspace.utils.TimeFormatter;

import java.util.Date;

import org.teltabex.app.R;
import org.teltabex.app.calendar.Lunar;
import org.teltabex.app.database.LiturgicHelper;

public class DayCard extends AbsCardView {
    @BindView(R.id.text_festival)
    TextView textViewFestival;

    @BindView(R.id.text_date)
    TextView textViewDate;

    @BindView(R.id.text_holiday)
    TextView textViewHoliday;

    @BindView(R.id.text_china_date)
    TextView textViewChinaDate;

    @BindView(R.id.text_color)
    TextView textViewColor;

    @BindView(R.id.text_solar_terms)
    TextView textViewSolarTerms;

    @BindView(R.id.text_week)
    TextView textViewWeek;

    public DayCard(Context context) {
        super(context);
    }

    @Override
    protected int contentView() {
        return R.layout.main_card_day;
    }

    @Override
    protected int title() {
        return 0;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        // calculate day info
        Date date = new Date();
        // One Date instance feeds every lookup, so all fields describe the same instant even near
        // midnight. The feast line reads getCells().get(0), so getDayContent must return at least
        // one cell or this method throws.
        LiturgicHelper.DayInfo dayInfo = LiturgicHelper.getDayContent(date);

        // gregorian date
        textViewDate.setText(TimeFormatter.formatDateYYYYMMDD(date.getTime()));

        // liturgical color
        if (dayInfo.getColor() != null) {
            // When no colour is known, the view is left untouched and keeps whatever text it
            // already had.
            textViewColor.setText(dayInfo.getColor().toString());
        }

        // feast name
        textViewFestival.setText(dayInfo.getCells().get(0).getFull());

        // Chinese date and festival
        Lunar lunar = new Lunar(date);
        // Lunar is built from the same date as the liturgical data, so the Chinese festival, lunar
        // date and solar term match the Gregorian line.
        textViewHoliday.setText(lunar.getSFestivalName());
        textViewChinaDate.setText(lunar.getLunarDateString());

        textViewSolarTerms.setText(lunar.getTermString());

        textViewWeek.setText(TimeFormatter.getWeekFormat(date));

    }

    @Override
    protected int cardHeight() {
        // getDimension returns a float pixel size, and the cast truncates it, for example 180.75
        // becomes 180.
        return (int) getContext().getResources().getDimension(R.dimen.height_day_card);
    }
}
