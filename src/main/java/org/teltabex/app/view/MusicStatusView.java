/*
 * Draws four bars of changing height as a small playing indicator in a fixed 48dp square. The
 * constructor fills the bar heights and the paint, and onSizeChanged centres the group from those
 * heights. While running, a Timer thread posts message 0 every 50 ms to MyHandler, which lowers
 * each bar and invalidates so onDraw repaints. startAnimation and stopAnimation share the
 * isPlayingRun flag and the timer fields. Stopping discards the timer and task, so the next start
 * builds fresh ones.
 */
package org.teltabex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.flyworkspace.utils.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MusicStatusView extends View {

    /**
     * Bar sizes and spacing are raw pixels, unlike the dp-based measured size.
     */
    private static final int LINE_WIDTH = 6; //直线宽度
    private static final int LINE_SPACE = 15; //直线间间隙
    private static final int LINE_HEIGHT = 50; //直线高度
    private static final int WIDTH_AND_HEIGHT = 48; //宽高
    private static final int REFRESH_TIME = 50; //刷新间隔时间
    private static final int REFRESH_SIZE = 3; //每次刷新的步伐

    private Paint paint;
    private List<Integer> lineHeightList;

    private int mHeight;
    private int mWidth;
    private int mLineColor = Color.WHITE;

    private int leftSpace; //左边距空白距离
    private int topSpace;  //上边距空白距离

    private MyHandler myHandler;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private boolean isPlayingRun = false; //是否正在播放动画

    public MusicStatusView(Context context) {
        this(context, null);
    }

    public MusicStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        lineHeightList = new ArrayList<>();
        myHandler = new MyHandler(this);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always takes a 48dp square.
        setMeasuredDimension(DensityUtils.dp2px(getContext(), WIDTH_AND_HEIGHT), DensityUtils.dp2px(getContext(), WIDTH_AND_HEIGHT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // Relies on the four heights that init already added in the constructor. For a 144 px
        // view: (144 - 4*6 - 3*15) / 2 = 37 px left, and (144 - 50) / 2 = 47 px top.
        leftSpace = (mWidth - lineHeightList.size() * LINE_WIDTH - (lineHeightList.size() - 1) * LINE_SPACE) / 2;
        topSpace = (mHeight - LINE_HEIGHT) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < lineHeightList.size(); i++) {
            Path path = getRect(leftSpace + i * LINE_SPACE, lineHeightList.get(i));
            canvas.drawPath(path, paint);
        }
    }

    /**
     * 设置动画颜色
     */
    public void setmLineColor(int color) {
        this.mLineColor = color;
        // The new colour only shows on the next redraw, since nothing is invalidated here.
        if (paint != null) {
            paint.setColor(mLineColor);
        }
    }

    private void init() {
        paint.setColor(mLineColor);
        //绘制四条直线
        lineHeightList.add(28);
        lineHeightList.add(50);
        lineHeightList.add(35);
        lineHeightList.add(14);
    }

    private void setLineHeight() {
        Integer lineHeight;
        for (int i = 0; i < lineHeightList.size(); i++) {
            // Each tick shortens every bar by 3 px and resets any that reach zero or below to full
            // height: 14 goes to 11, 8, 5, 2, then -1 becomes 50.
            lineHeight = lineHeightList.get(i) - REFRESH_SIZE;
            if (lineHeight <= 0) {
                lineHeight = LINE_HEIGHT;
            }
            lineHeightList.set(i, lineHeight);
        }
    }

    private Path getRect(int left, int height) {
        Path path = new Path();
        // Bars share a bottom edge at topSpace + 50 and rise upward by their own height.
        path.moveTo(left, topSpace + LINE_HEIGHT - height);
        path.lineTo(left + LINE_WIDTH, topSpace + LINE_HEIGHT - height);
        path.lineTo(left + LINE_WIDTH, topSpace + LINE_HEIGHT);
        path.lineTo(left, topSpace + LINE_HEIGHT);
        path.close();
        return path;
    }

    /**
     * 启动动画
     */
    public void startAnimation() {
        // Repeat calls while running are ignored, so only one schedule is active at a time.
        if (isPlayingRun) {
            return;
        }
        isPlayingRun = true;
        if (null == mTimer) {
            mTimer = new Timer();
        }
        if (null == mTimerTask) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread; the handler carries the height change and
                    // invalidate over to the looper thread the view was constructed on.
                    myHandler.sendEmptyMessage(0);
                }
            };
        }
        mTimer.schedule(mTimerTask, 0, REFRESH_TIME);
        mTimerTask.run();
    }

    /**
     * 停止动画
     */
    public void stopAnimation() {
        if (!isPlayingRun) {
            return;
        }
        isPlayingRun = false;
        if (mTimer != null) {
            mTimer.cancel();
            // a cancelled Timer cannot be reused
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            // a cancelled TimerTask cannot be rescheduled
            mTimerTask = null;
        }
        // Drops ticks already queued, so no frame advances after stopping.
        myHandler.removeMessages(0);
    }

    private static class MyHandler extends Handler {
        private WeakReference<MusicStatusView> reference;

        MyHandler(MusicStatusView view) {
            // Held weakly so queued messages don't keep the view alive; ticks that arrive after it
            // is collected are ignored.
            reference = new WeakReference<MusicStatusView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MusicStatusView view = reference.get();
            if (view != null) {
                view.setLineHeight();
                view.invalidate();
            }
        }
    }

}
