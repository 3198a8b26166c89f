/*
 * Binds the splash_type1 layout, which needs only a banner image under a LinearLayout root; that
 * root is returned by getRoot and also as layoutBible. inflate delegates to bind, which either
 * returns the instance or throws naming the missing id.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class SplashType1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewSplashBanner;

  @NonNull
  public final LinearLayout layoutBible;

  private SplashType1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewSplashBanner, @NonNull LinearLayout layoutBible) {
    this.rootView = rootView;
    this.imageviewSplashBanner = imageviewSplashBanner;
    this.layoutBible = layoutBible;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; attachToParent is honoured by the addView below instead, so a
    // true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.splash_type1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashType1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageview_splash_banner;
      // This is the only required child, so the exception below can only ever name
      // imageview_splash_banner.
      ImageView imageviewSplashBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSplashBanner == null) {
        break missingId;
      }

      // Cast only, with no lookup; a root of another type throws ClassCastException before the
      // constructor runs.
      LinearLayout layoutBible = (LinearLayout) rootView;

      return new SplashType1Binding((LinearLayout) rootView, imageviewSplashBanner, layoutBible);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
