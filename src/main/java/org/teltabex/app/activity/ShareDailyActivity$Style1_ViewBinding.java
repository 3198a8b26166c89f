/*
 * Fills the banner, text and QR code fields of ShareDailyActivity.Style1 from its share layout,
 * and sets them back to null on unbind. Each lookup requires the id to exist with the expected
 * view type. The target is cleared before the fields, so calling unbind twice throws
 * IllegalStateException.
 */
package org.teltabex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.teltabex.app.R;

public class ShareDailyActivity$Style1_ViewBinding implements Unbinder {
  private ShareDailyActivity.Style1 target;

  public ShareDailyActivity$Style1_ViewBinding(ShareDailyActivity.Style1 target, View source) {
    this.target = target;

    target.imageViewBanner = Utils.findRequiredViewAsType(source, R.id.imageview_splash_banner, "field 'imageViewBanner'", ImageView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.textview_content, "field 'textContent'", TextView.class);
    target.imageQrCode = Utils.findRequiredViewAsType(source, R.id.imageview_download_qrcode, "field 'imageQrCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareDailyActivity.Style1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBanner = null;
    target.textContent = null;
    target.imageQrCode = null;
  }
}
