/*
 * Binds the splash_normal layout: a banner image and four text views under a LinearLayout root,
 * which is also exposed as layoutBible. inflate creates the tree and always goes through bind, so
 * a caller who binds an already inflated view gets the same checks. bind checks the children in a
 * fixed order (banner, desc, section, title, verse) and fails on the first one that is absent.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class SplashNormalBinding implements ViewBinding {
  /**
   * Returned by getRoot; layoutBible refers to this same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewSplashBanner;

  @NonNull
  public final LinearLayout layoutBible;

  @NonNull
  public final TextView textviewSplashDesc;

  @NonNull
  public final TextView textviewSplashSection;

  @NonNull
  public final TextView textviewSplashTitle;

  @NonNull
  public final TextView textviewSplashVerse;

  private SplashNormalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewSplashBanner, @NonNull LinearLayout layoutBible,
      @NonNull TextView textviewSplashDesc, @NonNull TextView textviewSplashSection,
      @NonNull TextView textviewSplashTitle, @NonNull TextView textviewSplashVerse) {
    this.rootView = rootView;
    this.imageviewSplashBanner = imageviewSplashBanner;
    this.layoutBible = layoutBible;
    this.textviewSplashDesc = textviewSplashDesc;
    this.textviewSplashSection = textviewSplashSection;
    this.textviewSplashTitle = textviewSplashTitle;
    this.textviewSplashVerse = textviewSplashVerse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root's layout attributes from the XML
    // are not resolved against any container, and the caller must add getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the parent's type
    // without adding the view. addView below does the attaching, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.splash_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashNormalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageview_splash_banner;
      ImageView imageviewSplashBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSplashBanner == null) {
        break missingId;
      }

      // layoutBible is the root cast, not a child lookup; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout layoutBible = (LinearLayout) rootView;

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

      return new SplashNormalBinding((LinearLayout) rootView, imageviewSplashBanner, layoutBible,
          textviewSplashDesc, textviewSplashSection, textviewSplashTitle, textviewSplashVerse);
    }
    // Example: if every child up to title is found but textview_splash_verse is absent, id equals
    // R.id.textview_splash_verse and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
