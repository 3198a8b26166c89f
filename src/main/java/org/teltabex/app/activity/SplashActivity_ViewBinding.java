/*
 * Fills the splash activity's button and two logo layouts from the inflated view tree. unbind
 * clears those fields again, so the activity no longer holds the views.
 */
package org.teltabex.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.teltabex.app.R;

/**
 * Binds the splash screen's own fields from activity_splash; ButterKnife.bind(activity) in
 * BaseActivity finds it by name.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Binding against the window's decor view finds the views only once the content view is set,
    // so this runs after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mBtnSkip = Utils.findRequiredViewAsType(source, R.id.btn_skip, "field 'mBtnSkip'", Button.class);
    target.mLayoutLogo = Utils.findRequiredViewAsType(source, R.id.layout_logo, "field 'mLayoutLogo'", LinearLayout.class);
    target.mLayoutBible = Utils.findRequiredViewAsType(source, R.id.layout_bible, "field 'mLayoutBible'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSkip = null;
    target.mLayoutLogo = null;
    target.mLayoutBible = null;
  }
}
