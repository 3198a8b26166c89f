/*
 * Fills the five view fields of SplashActivity.Normal from the view passed in and sets them back
 * to null on unbind. Binding happens entirely in the constructor, so the fields can be used as
 * soon as it returns.
 */
package org.teltabex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.teltabex.app.R;

public class SplashActivity$Normal_ViewBinding implements Unbinder {
  private SplashActivity.Normal target;

  public SplashActivity$Normal_ViewBinding(SplashActivity.Normal target, View source) {
    this.target = target;

    target.mImageViewBanner = Utils.findRequiredViewAsType(source, R.id.imageview_splash_banner, "field 'mImageViewBanner'", ImageView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.textview_splash_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDesc = Utils.findRequiredViewAsType(source, R.id.textview_splash_desc, "field 'mTextViewDesc'", TextView.class);
    target.mTextViewVerse = Utils.findRequiredViewAsType(source, R.id.textview_splash_verse, "field 'mTextViewVerse'", TextView.class);
    target.mTextSection = Utils.findRequiredViewAsType(source, R.id.textview_splash_section, "field 'mTextSection'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity.Normal target = this.target;
    // The target is cleared before the fields, so a second unbind finds it null and throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewBanner = null;
    target.mTextViewTitle = null;
    target.mTextViewDesc = null;
    target.mTextViewVerse = null;
    target.mTextSection = null;
  }
}
