/*
 * A shared base for the app's fragments that forwards common UI work to a host that must be a
 * BaseActivity. It caches the host on attach, sets the status bar icon style from the night-theme
 * setting on create, and passes toolbar, title, waiting-progress and toast calls on to the host.
 * Request handles registered through addRequest are held weakly and cancelled in onDestroy. The
 * two options-menu hooks return false unless a subclass overrides them, which reports the menu
 * event as not handled.
 */
package org.teltabex.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.loopj.android.http.RequestHandle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.teltabex.app.R;
import org.teltabex.app.activity.BaseActivity;
import org.teltabex.app.utils.SettingsStoreUtils;

public class BaseFragment extends Fragment {

    /**
     * Assigned by a cast in onAttach, so attaching to a host that is not a BaseActivity throws
     * ClassCastException there.
     */
    protected BaseActivity mActivity;
    private TextView mActionbarTitle;
    /**
     * Weak references keep this list from holding finished requests alive; a handle already
     * collected comes back null from get() and is skipped.
     */
    private final List<WeakReference<RequestHandle>> mRequestHandleList = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (BaseActivity)activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 控制状态栏字体颜色
        if (SettingsStoreUtils.isNightTheme(requireContext())) {
            // setSystemUiVisibility replaces all flags at once: the night branch leaves the
            // light-status-bar flag off so icons draw light, and the day branch sets it so icons
            // draw dark on a light bar.
            requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Locks the same monitor as the synchronized addRequest, so a request cannot be added
        // while the list is being iterated.
        synchronized (this) {
            if (!mRequestHandleList.isEmpty()) {
                Iterator<WeakReference<RequestHandle>> itor = mRequestHandleList.iterator();
                while (itor.hasNext()) {
                    RequestHandle handle = itor.next().get();
                    // Only live handles are cancelled and removed; entries whose handle was
                    // already collected stay in the list.
                    if (handle != null) {
                        handle.cancel(true);
                        itor.remove();
                    }
                }
            }
        }
        super.onDestroy();
    }

    /**
     * 设置Toolbar
     *
     * @param toolbar Toolbar
     */
    protected void setSupportActionBar(Toolbar toolbar) {

        if (toolbar == null) {
            return;
        } else {
            mActivity.setSupportActionBar(toolbar);
            // Throws NullPointerException if the host still reports no support action bar after
            // the toolbar was set.
            Objects.requireNonNull(mActivity.getSupportActionBar()).setDisplayShowTitleEnabled(false);
            // Null when the toolbar has no toolbar_title view, in which case both setTitle
            // overloads fall back to the activity title.
            mActionbarTitle = toolbar.findViewById(R.id.toolbar_title);
        }
    }

    /**
     * 将自定义标题设置为标题
     *
     * @param title 标题
     */
    public void setTitle(CharSequence title) {
        if (mActionbarTitle != null) {
            mActionbarTitle.setText(title);
        } else {
            requireActivity().setTitle(title);
        }
    }

    /**
     * 将自定义标题设置为标题
     *
     * @param titleId id
     */
    public void setTitle(int titleId) {
        if (mActionbarTitle != null) {
            mActionbarTitle.setText(titleId);
        } else {
            requireActivity().setTitle(titleId);
        }
    }

    private void toolbarExcption() {
        throw new RuntimeException("toolbar 为空，先执行 setSupportActionBar()。toolbar 布局必须为 R.layout.actionbar");
    }

    protected void startWaitingProgress() {
        // Uses getActivity rather than the cached mActivity, so a call on a detached fragment is a
        // no-op instead of reaching a stale host.
        BaseActivity activity = (BaseActivity)getActivity();
        if (activity != null) {
            activity.startWaitingProgress();
        }
    }

    protected void stopWaitingProgress() {
        // Passes no finish callback to the host.
        stopWaitingProgress(null);
    }

    protected void stopWaitingProgress(BaseActivity.OnWaitingProgressFinishDo onWaitingProgressFinishDo) {
        BaseActivity activity = (BaseActivity)getActivity();
        if (activity != null) {
            activity.stopWaitingProgress(onWaitingProgressFinishDo);
        }
    }

    protected void showToast(String msg) {

        // A null message or a detached fragment shows nothing instead of throwing.
        if (msg == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        ((BaseActivity)getActivity()).showToast(msg);
    }

    /**
     * Unlike the one-argument overload, requireActivity throws IllegalStateException when the
     * fragment is not attached.
     */
    protected void showToast(String msg, int duration) {
        ((BaseActivity)requireActivity()).showToast(msg, duration);
    }

    /**
     * A short Snackbar at the bottom of this fragment's view; ignored without a message or a view.
     */
    protected void showSnackbar(String msg) {
        View view = getView();
        if (msg == null || view == null) {
            return;
        }
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }

    public BaseActivity getBaseActivity() {
        return mActivity;
    }

    /**
     * Callers register each request they start so that onDestroy can cancel any still reachable.
     */
    protected synchronized void addRequest(RequestHandle requestHandle) {
        mRequestHandleList.add(new WeakReference<>(requestHandle));
    }

    /**
     * A host can offer its menu events to the fragment; returning false tells it the event was not
     * handled here.
     */
    public boolean onActivityCreateOptionsMenu(MenuInflater menuInflater, Menu menu) {
        return false;
    }

    public boolean onActivityOptionsItemSelected(MenuItem menuItem) {
        return false;
    }

}
