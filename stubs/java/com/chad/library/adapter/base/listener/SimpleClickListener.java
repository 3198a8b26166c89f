/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served in a compatible version): touch listener that reports item and child clicks. */
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Set;

/**
 * RecyclerView touch listener that watches taps and long presses (without consuming them) and
 * reports them with the data position of the touched row. A touch on a child view registered
 * with {@code addOnClickListener} / {@code addOnLongClickListener} is a child click, anything
 * else on the row an item click. Header rows and adapters other than
 * {@link BaseQuickAdapter} are not reported.
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    /** A tap on a row outside its registered child views. */
    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    /** A long press on a row outside its registered child views. */
    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    /** A tap on a child view registered with {@code addOnClickListener}. */
    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    /** A long press on a child view registered with {@code addOnLongClickListener}. */
    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (gestureDetector == null || recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureListener());
        }
        // Touches only feed the detector here. The library also sets the pressed state on the
        // touched row or child view, so no press highlight shows in this stub.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /** Dispatches a tap ({@code longPress} false) or long press at the event's location. */
    private boolean dispatch(MotionEvent e, boolean longPress) {
        RecyclerView rv = recyclerView;
        if (rv == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return false;
        }
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return false;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
        int adapterPosition = holder.getBindingAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return false;
        }
        int position = adapterPosition - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) {
            return false;
        }
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder baseHolder = (BaseViewHolder) holder;
            Set<Integer> ids = longPress
                    ? baseHolder.getChildLongClickViewIds()
                    : baseHolder.getChildClickViewIds();
            for (int id : ids) {
                View target = child.findViewById(id);
                if (target != null && isHit(rv, target, e)) {
                    if (longPress) {
                        onItemChildLongClick(adapter, target, position);
                    } else {
                        onItemChildClick(adapter, target, position);
                    }
                    return true;
                }
            }
        }
        if (longPress) {
            onItemLongClick(adapter, child, position);
        } else {
            onItemClick(adapter, child, position);
        }
        return true;
    }

    /** True if {@code view} is visible and enabled and the event lies inside it. */
    private static boolean isHit(RecyclerView rv, View view, MotionEvent e) {
        if (view.getVisibility() != View.VISIBLE || !view.isEnabled()) {
            return false;
        }
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        rv.offsetDescendantRectToMyCoords(view, rect);
        return rect.contains((int) e.getX(), (int) e.getY());
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return dispatch(e, false);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            dispatch(e, true);
        }
    }
}
