/*
 * A handle image that resizes its parent panel by vertical drag: the panel's top margin follows
 * the finger and its height fills the rest of the screen. On release, a press shorter than 500 ms
 * toggles between the top limit and a collapsed position 186 dp above the screen bottom, while a
 * longer drag is clamped between those two positions. superView and isNeedHidenView must be
 * assigned before the first touch, because the handler uses them without null checks.
 */
package org.teltabex.app.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.common.biblebookshow.textoperation.TextLayoutUtil;
import org.teltabex.app.model.DrawableTintColor;

public class DrageImageView extends AppCompatImageView {
    View superView;
    View isNeedHidenView;
    private final int screeHeight = TextLayoutUtil.getScreenHeight(AppContext.getInstance());
    /**
     * This is the upper limit for the panel's top, computed by dp2px from -20 dp; screeHeight is
     * read once, when the view is constructed.
     */
    private final int naviagetBarHeight = TextLayoutUtil.dp2px(AppContext.getInstance(),-20);
    public DrageImageView(Context context) {
        super(context);
    }

    public DrageImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrageImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private float dY;
    private int movePointY;
    private long clickLong;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按下获取原始状态
                // dY keeps the gap between the panel top and the finger, so the panel does not
                // jump to the finger position on the first move.
                dY = superView.getY() - event.getRawY();
                clickLong = System.currentTimeMillis();
                return true;
            case MotionEvent.ACTION_MOVE://滑动中获取坐标
                movePointY = (int) (event.getRawY() + dY);
                updateSuperViewFrame(movePointY);
                return true;
            case MotionEvent.ACTION_UP:// 抬起后差值
                dY = superView.getY() - event.getRawY();
                // Any gesture under 500 ms counts as a tap, even with a short drag, and toggles
                // instead of clamping. movePointY keeps its value from the last move, so a tap
                // with no move is compared against the last stored position.
                boolean isQuickClick = System.currentTimeMillis() - clickLong < 500L;
                // Example: a 2000 px screen at density 3 gives miniHeight 558, so the collapsed
                // top is 1442; a slow release at 1600 clamps to 1442.
                int miniHeight = TextLayoutUtil.dp2px(AppContext.getInstance(), 186);
                if (isQuickClick) {
                    if (movePointY <= naviagetBarHeight) {
                        movePointY = screeHeight - miniHeight;
                    } else {
                        movePointY = naviagetBarHeight;
                    }
                } else {
                    if (movePointY <= naviagetBarHeight) {
                        movePointY = naviagetBarHeight;
                    } else if (movePointY >= screeHeight - miniHeight) {
                        movePointY = screeHeight - miniHeight;
                    }
                }
                updateSuperViewFrame(movePointY);
                return true;
        }
        return super.onTouchEvent(event);
    }
    private void updateSuperViewFrame(int movePointY) {
        FrameLayout.LayoutParams lay = (FrameLayout.LayoutParams) superView.getLayoutParams();
        // superView must sit in a FrameLayout, because its layout params are cast to
        // FrameLayout.LayoutParams.
        lay.height = screeHeight - movePointY;
        lay.setMargins(0, movePointY, 0, 0);
        superView.setLayoutParams(lay);

        // When the top lies past half the screen, the extra view is shown and the max drawable is
        // used; otherwise the view is hidden and the min drawable is used. INVISIBLE keeps the
        // hidden view's space in the layout.
        if (movePointY > screeHeight / 2) {
            isNeedHidenView.setVisibility(View.VISIBLE);
            setImageDrawable(DrawableTintColor.getDrawable(R.drawable.change_frame_max));
        } else {
            isNeedHidenView.setVisibility(View.INVISIBLE);
            setImageDrawable(DrawableTintColor.getDrawable(R.drawable.change_frame_min));
        }
    }

}
