/*
 * Shows four entry buttons (daily, calendar, lection, pray) that each start another screen. The
 * title views and these buttons are already bound when initView and initData run from the base
 * constructor. initView swaps the buttons' top icons for Christmas variants when ThemeManager
 * reports that version. initData attaches one shared click listener that dispatches on the clicked
 * view's id.
 */
package org.teltabex.app.fragment.maincard;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import org.teltabex.app.R;
import org.teltabex.app.diocese.BookPathActivity;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.module.calendar.widget.CalendarTableActivity;
import org.teltabex.app.module.daily.widget.DailyActivity;
import org.teltabex.app.module.pray.PrayActivity;
import org.teltabex.app.utils.ThemeManager;

public class ButtonCard extends AbsCardView {

    @BindView(R.id.textview_daily)
    TextView mTextViewDaily;
    @BindView(R.id.textview_calendar)
    TextView mTextViewCalendar;
    @BindView(R.id.textview_lection)
    TextView mTextViewLection;
    @BindView(R.id.textview_pray)
    TextView mTextViewPray;

    public ButtonCard(Context context) {
        super(context);
    }

    @Override
    protected int contentView() {
        return R.layout.main_card_daily;
    }

    @Override
    protected int title() {
        return  0;
    }

    @Override
    protected void initView(View view) {
        if (ThemeManager.isChristmasVersion()) {
            // Only the top drawable is set in each call; the left, right and bottom drawables are
            // cleared.
            mTextViewCalendar.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.christmas_sheng, 0, 0);
            mTextViewLection.setCompoundDrawablesWithIntrinsicBounds(null,  DrawableTintColor.getDrawable(R.drawable.christmas_dan), null, null);
            mTextViewDaily.setCompoundDrawablesWithIntrinsicBounds(null, DrawableTintColor.getDrawable(R.drawable.christmas_kuai), null, null);
            mTextViewPray.setCompoundDrawablesWithIntrinsicBounds(null, DrawableTintColor.getDrawable(R.drawable.christmas_le), null, null);
        }
    }

    @Override
    protected void initData() {
        // One listener serves all four buttons and branches on the view id; an id not in the
        // switch is ignored.
        View.OnClickListener clickListener = v -> {
            switch (v.getId()) {
                case R.id.textview_daily:
                    getContext().startActivity(new Intent(getContext(), DailyActivity.class));
                    break;
                case R.id.textview_calendar:
                    getContext().startActivity(new Intent(getContext(), CalendarTableActivity.class));
                    break;
                case R.id.textview_lection:
                    // The lection button goes through BookPathActivity's own entry method instead
                    // of an explicit Intent.
                    BookPathActivity.enterActivity(getContext());
                    break;
                case R.id.textview_pray:
                    Intent intent = new Intent(getContext(), PrayActivity.class);
                    getContext().startActivity(intent);
                    break;
            }
        };
        mTextViewDaily.setOnClickListener(clickListener);
        mTextViewCalendar.setOnClickListener(clickListener);
        mTextViewLection.setOnClickListener(clickListener);
        mTextViewPray.setOnClickListener(clickListener);
    }
}
