/*
 * Binds share_normal_bible, a RelativeLayout root holding a QR image, a logo, a banner, two
 * LinearLayout groups and four text views. inflate builds the tree and passes its root to bind.
 * bind resolves nine children by id in declaration order and uses the root itself as
 * layoutContent, so layoutContent and getRoot are the same object. The holder is built only when
 * every lookup succeeds; otherwise bind throws naming the first missing id.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class ShareNormalBibleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageviewDownloadQrcode;

  @NonNull
  public final ImageView imageviewLogo;

  @NonNull
  public final ImageView imageviewSplashBanner;

  @NonNull
  public final LinearLayout layoutBible;

  /**
   * No lookup fills this field. bind assigns the root view to it, so it cannot be reported
   * missing.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutLogo;

  @NonNull
  public final TextView textviewSplashDesc;

  @NonNull
  public final TextView textviewSplashSection;

  @NonNull
  public final TextView textviewSplashTitle;

  @NonNull
  public final TextView textviewSplashVerse;

  /**
   * The eleven arguments follow field order, and bind passes them in that same order. Swapping two
   * of the four TextView arguments would still compile but would attach the wrong views to the
   * wrong fields.
   */
  private ShareNormalBibleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageviewDownloadQrcode, @NonNull ImageView imageviewLogo,
      @NonNull ImageView imageviewSplashBanner, @NonNull LinearLayout layoutBible,
      @NonNull RelativeLayout layoutContent, @NonNull LinearLayout layoutLogo,
      @NonNull TextView textviewSplashDesc, @NonNull TextView textviewSplashSection,
      @NonNull TextView textviewSplashTitle, @NonNull TextView textviewSplashVerse) {
    this.rootView = rootView;
    this.imageviewDownloadQrcode = imageviewDownloadQrcode;
    this.imageviewLogo = imageviewLogo;
    this.imageviewSplashBanner = imageviewSplashBanner;
    this.layoutBible = layoutBible;
    this.layoutContent = layoutContent;
    this.layoutLogo = layoutLogo;
    this.textviewSplashDesc = textviewSplashDesc;
    this.textviewSplashSection = textviewSplashSection;
    this.textviewSplashTitle = textviewSplashTitle;
    this.textviewSplashVerse = textviewSplashVerse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareNormalBibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareNormalBibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. The root is attached by the explicit addView
    // below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.share_normal_bible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareNormalBibleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // For example, if layout_logo is absent, id is left at R.id.layout_logo. The four text lookups
    // are skipped, and the message names layout_logo.
    missingId: {
      id = R.id.imageview_download_qrcode;
      ImageView imageviewDownloadQrcode = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDownloadQrcode == null) {
        break missingId;
      }

      id = R.id.imageview_logo;
      ImageView imageviewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLogo == null) {
        break missingId;
      }

      id = R.id.imageview_splash_banner;
      ImageView imageviewSplashBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSplashBanner == null) {
        break missingId;
      }

      id = R.id.layout_bible;
      LinearLayout layoutBible = ViewBindings.findChildViewById(rootView, id);
      if (layoutBible == null) {
        break missingId;
      }

      // This cast runs before the layout_logo lookup, so a root that is not a RelativeLayout
      // throws ClassCastException even if every child exists.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.layout_logo;
      LinearLayout layoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogo == null) {
        break missingId;
      }

      id = R.id.textview_splash_desc;
      TextView textviewSplashDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewSplashDesc == null) {
        break missingId;
      }

      id = R.id.textview_splash_section;
      TextView textviewSplashSection = ViewBindings.findChildViewById(rootView, id);
      if (textviewSplashSection == null) {
        break missingId;
      }

      id = R.id.textview_splash_title;
      TextView textviewSplashTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewSplashTitle == null) {
        break missingId;
      }

      id = R.id.textview_splash_verse;
      TextView textviewSplashVerse = ViewBindings.findChildViewById(rootView, id);
      if (textviewSplashVerse == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, and the arguments follow the
      // constructor's field order.
      return new ShareNormalBibleBinding((RelativeLayout) rootView, imageviewDownloadQrcode,
          imageviewLogo, imageviewSplashBanner, layoutBible, layoutContent, layoutLogo,
          textviewSplashDesc, textviewSplashSection, textviewSplashTitle, textviewSplashVerse);
    }
    // Only the first missing view is named, even if later ones such as the text views are also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
