/*
 * Keeps typed references to the views of the share_type1_bible layout. Both inflate overloads
 * build the tree and pass its root to bind. bind looks up six child views by id and calls the
 * private constructor only when all are found; otherwise it throws a NullPointerException naming
 * the first missing id. Every field is final and set once, so one binding always refers to one
 * inflated tree.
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

public final class ShareType1BibleBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout layoutLogo;

  @NonNull
  public final TextView textviewContent;

  private ShareType1BibleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageviewDownloadQrcode, @NonNull ImageView imageviewLogo,
      @NonNull ImageView imageviewSplashBanner, @NonNull LinearLayout layoutBible,
      @NonNull LinearLayout layoutLogo, @NonNull TextView textviewContent) {
    this.rootView = rootView;
    this.imageviewDownloadQrcode = imageviewDownloadQrcode;
    this.imageviewLogo = imageviewLogo;
    this.imageviewSplashBanner = imageviewSplashBanner;
    this.layoutBible = layoutBible;
    this.layoutLogo = layoutLogo;
    this.textviewContent = textviewContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareType1BibleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left unattached, so the caller must place getRoot() in a view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareType1BibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // the root. Attaching is left to the check below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.share_type1_bible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareType1BibleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this order, so if imageview_logo and textview_content are both absent the
    // message names imageview_logo.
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

      id = R.id.layout_logo;
      LinearLayout layoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogo == null) {
        break missingId;
      }

      id = R.id.textview_content;
      TextView textviewContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewContent == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout, the type declared for the root field.
      return new ShareType1BibleBinding((RelativeLayout) rootView, imageviewDownloadQrcode,
          imageviewLogo, imageviewSplashBanner, layoutBible, layoutLogo, textviewContent);
    }
    // id still holds the lookup that failed; getResourceName turns it into the package:id/name
    // form put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
