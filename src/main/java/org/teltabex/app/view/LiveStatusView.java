/*
 * Animated indicator made of four vertical bars drawn as Paths, followed by a title text. A Timer
 * ticks every REFRESH_TIME ms on its own thread and posts a message to MyHandler on the main
 * looper. The handler advances each bar fraction and calls invalidate, so the list is only changed
 * on the main thread. The animation starts at construction, stops on detach and restarts on
 * reattach. Bar and text positions come from onSizeChanged.
 */
package org.teltabex.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.teltabex.app.R;

/**
 * 自定义View  播放动画闪烁竖线,此方法是利用Path绘制图形
 */

public class LiveStatusView extends View {

    private final Paint paint = new Paint();
    //每根线条的宽度
    private final float mLineWidth = 5;
    //每根线条之间的距离
    private final float mLineSpace = 8;
    //单行线, 总视图高度的80%的距离
    private float mLineHeight;
    /**
     * Full view height, used to place the title baseline vertically.
     */
    private float mHeight;
    //存放线条高度
    private final List<Float> lineHeightList = new ArrayList<>();
    //图形左边的距离
    private float leftSpace;
    //图形顶部的距离
    private float topSpace;
    /**
     * Milliseconds between animation ticks.
     */
    private static final int REFRESH_TIME = 80;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private final MyHandler myHandler = new MyHandler(this);
    private String textTitle = "";
    private float textTitleSize = 100;
    private int textTitleColor = Color.WHITE;
    public LiveStatusView(Context context) {
        this(context, null);
    }

    public LiveStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(attrs != null){
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LiveStatusView);

            // styleable indexes: 0 title text, 1 text color, 2 text size
            textTitle =ta.getString(0);
            textTitleSize = ta.getDimension(2, 100);
            textTitleColor = ta.getColor(1, Color.WHITE);
            ta.recycle();
        }
        init();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float  textWidth =paint.measureText(textTitle);
        // Each bar takes its width plus one gap, 13 px per bar, so four bars span 52. With w 300
        // and text 100 px wide, leftSpace is (300 - 100 - 52) / 2 = 74, which centers bars and
        // text together.
        float diffW = mLineWidth + mLineSpace;
        float   width =diffW  *  lineHeightList.size();
        mHeight = h;
        leftSpace = (w - textWidth- width) / 2;
        // Bars use the middle 80% of the height, leaving 10% above and below.
        topSpace = h * 0.1f;
        mLineHeight = h * 0.8f;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float left = leftSpace;
        for (int i = 0; i < lineHeightList.size(); i++) {
            canvas.drawPath(getRect(left, lineHeightList.get(i)), paint);
            left += (mLineWidth + mLineSpace);
        }
        // The text starts right after the last bar's gap; a baseline at half of height plus text
        // size roughly centers it vertically.
        canvas.drawText(textTitle, left, (mHeight +textTitleSize)/ 2, paint);
    }

    private void init() {
        paint.setColor(textTitleColor);
        paint.setTextSize(textTitleSize);
        lineHeightList.add(0.2f);
        lineHeightList.add(0.8f);
        lineHeightList.add(1f);
        lineHeightList.add(0.6f);
        startAnimation();
    }

    /**
     * Each tick raises every fraction by 0.1 and wraps values above 1 back to 0.1, e.g. 1.0
     * becomes 0.1 on the next tick. A higher fraction means a shorter bar, because getRect uses it
     * for the bar's top edge.
     */
    private void updateLines() {
        for (int i = 0; i < lineHeightList.size(); i++) {
            float curHeight = lineHeightList.get(i);
            curHeight += 0.1f;
            if (curHeight > 1) {
                curHeight = 0.1f;
            }
            lineHeightList.set(i, curHeight);
        }
    }


    private Path getRect(float left, float range) {
        Path path = new Path();
        // The bar runs from range * mLineHeight down to mLineHeight, so its height is (1 - range)
        // * mLineHeight; with h 100, range 0.2 gives a top at 26, a bottom at 90 and a 64 px bar.
        float curHeight = range * mLineHeight;
        path.moveTo(left, curHeight + topSpace);
        path.lineTo(left + mLineWidth, curHeight + topSpace);
        path.lineTo(left + mLineWidth, mLineHeight + topSpace);
        path.lineTo(left, mLineHeight + topSpace);
        path.close();
        return path;
    }

    private void startAnimation() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    myHandler.sendEmptyMessage(0);
                }
            };
        }
        mTimer.schedule(mTimerTask, 0, REFRESH_TIME);
        mTimerTask.run();
    }

    private void stopAnimation() {
        if (mTimer != null) {
            mTimer.cancel();
            // Both fields are cleared because a cancelled Timer or TimerTask cannot be scheduled
            // again; onAttachedToWindow relies on mTimer being null to build fresh ones.
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        // Drops ticks already queued so that no redraw follows detach.
        myHandler.removeMessages(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTimer == null) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    private static class MyHandler extends Handler {
        /**
         * The weak reference lets the view be collected while ticks are still queued;
         * handleMessage then does nothing.
         */
        private final WeakReference<LiveStatusView> reference;

        MyHandler(LiveStatusView lineView) {
            super(Looper.getMainLooper());
            this.reference = new WeakReference<>(lineView);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            LiveStatusView lineView = reference.get();
            if (lineView == null) {
                return;
            }
            lineView.updateLines();
            lineView.invalidate();
        }
    }
}
