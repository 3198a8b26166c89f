/*
 * Text view that reports each touch event to an optional listener as a begin, move or end state,
 * then hands the event on to the normal text view handling.
 */
package org.teltabex.app.module.bible.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class BibleContentTextView extends AppCompatTextView {

    public enum EventTouchesState {
        begin, move, end
    }

    public interface ContentTextViewInterface {
        void onTouchEventChangeState(EventTouchesState ets);
    }

    /**
     * Public and nullable; while it is unset, touches are not reported.
     */
    public ContentTextViewInterface anInterface;

    public BibleContentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BibleContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BibleContentTextView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (anInterface != null) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                anInterface.onTouchEventChangeState(EventTouchesState.begin);
            } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                anInterface.onTouchEventChangeState(EventTouchesState.move);
            } else {
                anInterface.onTouchEventChangeState(EventTouchesState.end);
            }
        }
        // Called whether or not a listener is set, so default touch behaviour keeps running and
        // its result decides whether later events of the gesture arrive.
        return super.onTouchEvent(e);
    }
}
