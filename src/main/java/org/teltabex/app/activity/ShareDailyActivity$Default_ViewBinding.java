/*
 * Connects each annotated view field of ShareDailyActivity.Default to its view in the inflated
 * share layout, and clears those fields again on unbind. The constructor looks up every id in the
 * given source view and casts it to the field's type, so a layout missing any of these ids fails
 * at bind time rather than later. unbind may be called only once: the target reference is dropped
 * first, so a second call throws.
 */
package org.teltabex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.teltabex.app.R;

public class ShareDailyActivity$Default_ViewBinding implements Unbinder {
  private ShareDailyActivity.Default target;

  public ShareDailyActivity$Default_ViewBinding(ShareDailyActivity.Default target, View source) {
    this.target = target;

    target.imageViewBanner = Utils.findRequiredViewAsType(source, R.id.imageview_splash_banner, "field 'imageViewBanner'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textview_splash_title, "field 'textViewTitle'", TextView.class);
    target.textViewDesc = Utils.findRequiredViewAsType(source, R.id.textview_splash_desc, "field 'textViewDesc'", TextView.class);
    target.textViewVerse = Utils.findRequiredViewAsType(source, R.id.textview_splash_verse, "field 'textViewVerse'", TextView.class);
    target.textSection = Utils.findRequiredViewAsType(source, R.id.textview_splash_section, "field 'textSection'", TextView.class);
    target.imageQrCode = Utils.findRequiredViewAsType(source, R.id.imageview_download_qrcode, "field 'imageQrCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareDailyActivity.Default target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBanner = null;
    target.textViewTitle = null;
    target.textViewDesc = null;
    target.textViewVerse = null;
    target.textSection = null;
    target.imageQrCode = null;
  }
}
