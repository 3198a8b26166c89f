/*
 * Connects the view fields of SplashActivity.Default to views in its inflated layout and later
 * clears them. The five ids match the Normal binding because both styles inflate the same layout.
 * All fields are filled in the constructor, and unbind may run only once.
 */
package org.teltabex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.teltabex.app.R;

public class SplashActivity$Default_ViewBinding implements Unbinder {
  private SplashActivity.Default target;

  public SplashActivity$Default_ViewBinding(SplashActivity.Default target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing or
    // the view has another type, so a layout change shows up here at bind time.
    target.mImageViewBanner = Utils.findRequiredViewAsType(source, R.id.imageview_splash_banner, "field 'mImageViewBanner'", ImageView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.textview_splash_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDesc = Utils.findRequiredViewAsType(source, R.id.textview_splash_desc, "field 'mTextViewDesc'", TextView.class);
    target.mTextViewVerse = Utils.findRequiredViewAsType(source, R.id.textview_splash_verse, "field 'mTextViewVerse'", TextView.class);
    target.mTextSection = Utils.findRequiredViewAsType(source, R.id.textview_splash_section, "field 'mTextSection'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity.Default target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewBanner = null;
    target.mTextViewTitle = null;
    target.mTextViewDesc = null;
    target.mTextViewVerse = null;
    target.mTextSection = null;
  }
}
