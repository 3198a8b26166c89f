/*
 * Binds the single banner image field of SplashActivity.Type1 in the constructor and sets it back
 * to null in unbind, which throws if it runs a second time.
 */
package org.teltabex.app.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.teltabex.app.R;

public class SplashActivity$Type1_ViewBinding implements Unbinder {
  private SplashActivity.Type1 target;

  public SplashActivity$Type1_ViewBinding(SplashActivity.Type1 target, View source) {
    this.target = target;

    target.mImageViewBanner = Utils.findRequiredViewAsType(source, R.id.imageview_splash_banner, "field 'mImageViewBanner'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity.Type1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewBanner = null;
  }
}
