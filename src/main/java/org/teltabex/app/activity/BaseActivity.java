package org.teltabex.app.activity;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.loopj.android.http.RequestHandle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import butterknife.ButterKnife;

import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.utils.SettingsStoreUtils;

/**
 * Base of the app's screens. Once the content view is set it binds the ButterKnife fields, takes
 * the layout's R.id.toolbar as the action bar (with a back arrow when showBackButton() says so) and
 * then calls findView(), setListener() and loadData(), in that order.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Run after the waiting progress has been closed.
     */
    public interface OnWaitingProgressFinishDo {
        void onFinishDo();
    }

    private Toolbar mToolbar;
    private Dialog mWaitingDialog;
    private final List<WeakReference<RequestHandle>> mRequestHandleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        adjustFontScale(getResources().getConfiguration());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onContentViewSet();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onContentViewSet();
    }

    private void onContentViewSet() {
        ButterKnife.bind(this);
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null && showBackButton()) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        findView();
        setListener();
        loadData();
    }

    /**
     * Looks up the views the screen keeps; runs right after the content view is set.
     */
    protected void findView() {
    }

    protected void setListener() {
    }

    protected void loadData() {
    }

    /**
     * Whether the toolbar shows a back arrow that closes the screen.
     */
    protected boolean showBackButton() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Applies the font size chosen in the settings (1.0 normal, larger for the large-text mode) over
     * the system's, so sp sizes follow it.
     */
    public void adjustFontScale(Configuration configuration) {
        float scale = SettingsStoreUtils.getFontSize(this);
        if (scale <= 0 || configuration.fontScale == scale) {
            return;
        }
        configuration.fontScale = scale;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        metrics.scaledDensity = scale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public void setTooBarColor(int color) {
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(color);
        }
    }

    public int getColorById(int colorId) {
        return DrawableTintColor.getColor(colorId);
    }

    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void showToast(String msg, int duration) {
        if (msg == null || isFinishing()) {
            return;
        }
        Toast.makeText(this, msg, duration).show();
    }

    /**
     * Shows a small modal spinner until stopWaitingProgress; a second call while it shows does
     * nothing.
     */
    public void startWaitingProgress() {
        if (isFinishing() || (mWaitingDialog != null && mWaitingDialog.isShowing())) {
            return;
        }
        mWaitingDialog = new Dialog(this);
        mWaitingDialog.setContentView(R.layout.popupwindow_waiting_loading);
        mWaitingDialog.setCancelable(false);
        if (mWaitingDialog.getWindow() != null) {
            mWaitingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mWaitingDialog.show();
    }

    public void stopWaitingProgress() {
        stopWaitingProgress(null);
    }

    public void stopWaitingProgress(OnWaitingProgressFinishDo onWaitingProgressFinishDo) {
        if (mWaitingDialog != null) {
            if (mWaitingDialog.isShowing()) {
                mWaitingDialog.dismiss();
            }
            mWaitingDialog = null;
        }
        if (onWaitingProgressFinishDo != null) {
            onWaitingProgressFinishDo.onFinishDo();
        }
    }

    /**
     * Keeps the request so it is cancelled when the screen is destroyed.
     */
    public synchronized void addRequest(RequestHandle requestHandle) {
        if (requestHandle != null) {
            mRequestHandleList.add(new WeakReference<>(requestHandle));
        }
    }

    @Override
    protected void onDestroy() {
        synchronized (this) {
            Iterator<WeakReference<RequestHandle>> iterator = mRequestHandleList.iterator();
            while (iterator.hasNext()) {
                RequestHandle handle = iterator.next().get();
                if (handle != null) {
                    handle.cancel(true);
                }
                iterator.remove();
            }
        }
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
        super.onDestroy();
    }
}
