/*
 * Recomputes the week from the device clock on every draw, so the strip follows the date without
 * any setter. onMeasure asks for enough height for a name row, a day row and spacing. onDraw
 * splits the padded width into seven equal columns and draws each column's name, optional circle
 * and number from one Calendar that it advances a day at a time. Text sizes are sp values, so they
 * follow the user's font scale.
 */
package org.teltabex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.Calendar;

import org.teltabex.app.R;

/**
 * A strip of the seven days of the current week, Sunday first: the weekday's name over the day of
 * the month in each column, with today marked by a filled circle.
 */
public class WeekDayView extends View {

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint namePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor;
    private final int todayTextColor;

    public WeekDayView(Context context) {
        this(context, null);
    }

    public WeekDayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textColor = ContextCompat.getColor(context, R.color.title_color);
        todayTextColor = ContextCompat.getColor(context, R.color.colorWhite);
        namePaint.setTextAlign(Paint.Align.CENTER);
        namePaint.setTextSize(sp(12));
        namePaint.setColor(textColor);
        // Alpha 160 of 255 dims the names against the day numbers; it must come after setColor,
        // which also sets the alpha.
        namePaint.setAlpha(160);
        dayPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setTextSize(sp(15));
        markPaint.setColor(ContextCompat.getColor(context, R.color.mainTitleBar));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adds the name row, twice the day text size for the circle row, and 8sp of gap. At font
        // scale 1 on a 3.0-density screen that is 36 + 90 + 24 = 150 px plus padding, and
        // resolveSize then fits it to the parent's limit.
        int wanted = (int) (sp(12) + sp(15) * 2 + getPaddingTop() + getPaddingBottom() + sp(8));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        Calendar today = Calendar.getInstance();
        Calendar day = (Calendar) today.clone();
        // Steps back to the week's Sunday: on a Wednesday (DAY_OF_WEEK 4) this adds 1 - 4 = -3
        // days, and Calendar rolls across month and year ends.
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - today.get(Calendar.DAY_OF_WEEK));

        float column = width / 7f;
        float nameBaseline = getPaddingTop() + namePaint.getTextSize();
        // Centres the day row in the height left below the name baseline, then lowers it by a
        // quarter of the name size as spacing.
        float dayCenterY = nameBaseline + (height - namePaint.getTextSize()) / 2f + namePaint.getTextSize() / 4f;
        // Takes 80% of half the smaller of the column width and the height below the names, so the
        // circle fits either way.
        float radius = Math.min(column, height - namePaint.getTextSize()) / 2f * 0.8f;
        Paint.FontMetrics metrics = dayPaint.getFontMetrics();
        for (int i = 0; i < 7; i++) {
            float cx = getPaddingLeft() + column * i + column / 2f;
            canvas.drawText(WEEK_NAMES[i], cx, nameBaseline, namePaint);
            // Comparing day of year and year ignores the time of day, which the clone carries over
            // from now.
            boolean isToday = day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
                    && day.get(Calendar.YEAR) == today.get(Calendar.YEAR);
            if (isToday) {
                canvas.drawCircle(cx, dayCenterY, radius, markPaint);
            }
            dayPaint.setColor(isToday ? todayTextColor : textColor);
            canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), cx,
                    dayCenterY - (metrics.ascent + metrics.descent) / 2f, dayPaint);
            // The loop leaves day one past Saturday; the next draw builds a fresh Calendar, so
            // this is harmless.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
