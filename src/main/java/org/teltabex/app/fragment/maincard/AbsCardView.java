/*
 * Builds one home-screen card from two layouts: it inflates the shared main_card shell, puts the
 * subclass's content layout (from contentView) into its fragment_container, binds the title views,
 * hides the title row and the "more" text, and then calls initView with the content view and
 * initData. Both hooks run inside this constructor, so subclass fields with initializers are not
 * yet assigned when they run. As a LifecycleObserver, the card cancels the request handles
 * registered through addRequest when its lifecycle reaches ON_DESTROY.
 */
package org.teltabex.app.fragment.maincard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyworkspace.utils.DensityUtils;
import com.loopj.android.http.RequestHandle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.teltabex.app.R;

public abstract class AbsCardView implements LifecycleObserver {
    /**
     * Holds handles weakly, so tracking a request does not keep its handle reachable; entries
     * whose handle was collected stay in the list.
     */
    private final List<WeakReference<RequestHandle>> mRequestHandleList = new ArrayList<>();
    private final View view;
    @BindView(R.id.layout_title)
    RelativeLayout mLayoutTitle;
    @BindView(R.id.text_title)
    TextView mTextViewTitle;
    @BindView(R.id.text_more)
    TextView mTextViewMore;
    private final Context mContext;

    public AbsCardView(Context context) {
        mContext = context;
        // Inflated without a parent, so the shell root's own layout_* attributes are not applied;
        // getLayoutParams supplies params when the card is added.
        this.view = LayoutInflater.from(context).inflate(R.layout.main_card, null);
        FrameLayout layout = view.findViewById(R.id.fragment_container);
        View content = LayoutInflater.from(context).inflate(this.contentView(), null);

        // The cast requires fragment_container's parent in main_card to be a LinearLayout,
        // otherwise this throws ClassCastException.
        LinearLayout.LayoutParams flp = (LinearLayout.LayoutParams) layout.getLayoutParams();
        flp.setMargins(0, 0, 0, 0);
        layout.addView(content);


        // ButterKnife binds for the runtime class, so subclass @BindView fields in the content
        // layout are filled here too, before initView uses them.
        ButterKnife.bind(this, view);
        mLayoutTitle.setVisibility(View.GONE);
        mTextViewMore.setVisibility(View.GONE);

        this.initView(content);
        this.initData();
    }

    public Context getContext() {
        return mContext;
    }

    protected abstract int contentView();

    protected abstract int title();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected View.OnClickListener getMoreClickListener() {
        return null;
    }

    public View getView() {
        return view;
    }

    /**
     * Default margins are 20dp horizontally and 8dp vertically, converted to pixels for this
     * context.
     */
    protected int leftMargin() {
        return DensityUtils.dp2px(mContext,20);
    }

    protected int topMargin() {
        return DensityUtils.dp2px(mContext,8);
    }

    protected int rightMargin() {
        return DensityUtils.dp2px(mContext,20);
    }

    protected int bottomMargin() {
        return DensityUtils.dp2px(mContext,8);
    }

    protected int cardHeight() {
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Empty hooks, called only when the card is registered as an observer of a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {

    }

    /**
     * Full width, height from cardHeight (WRAP_CONTENT by default); the vertical margins convert
     * 0dp, so they are 0px.
     */
    public LinearLayout.LayoutParams getLayoutParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.cardHeight());
        int p = DensityUtils.dp2px(mContext,0);
        lp.setMargins(0, p, 0, p);

        return lp;
    }

    /**
     * Synchronized on this, the same monitor onDestroy locks, so adding and cancelling cannot
     * interleave.
     */
    protected synchronized void addRequest(RequestHandle handle) {
        mRequestHandleList.add(new WeakReference<>(handle));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        synchronized (this) {
            if (mRequestHandleList == null || mRequestHandleList.isEmpty()) {
                return;
            }
            Iterator<WeakReference<RequestHandle>> iterator = mRequestHandleList.iterator();
            while (iterator.hasNext()) {
                WeakReference<RequestHandle> reference = iterator.next();
                RequestHandle handle = reference.get();
                if (handle != null) {
                    // Cancels with interruption allowed, then drops the entry; entries whose
                    // handle is already gone are kept.
                    handle.cancel(true);
                    iterator.remove();
                }
            }
        }
    }
}
