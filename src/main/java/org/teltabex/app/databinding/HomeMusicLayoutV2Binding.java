/*
 * Binds home_music_layout_v2, a LinearLayout root with seven required descendants: a Toolbar, a
 * ViewPager2, a search ImageView, and four TextViews named comment, listen, music and share.
 * inflate produces the root detached, attaches it to the parent only when asked, and passes it to
 * bind. bind looks the views up in alphabetical field order and throws a NullPointerException with
 * the resource name of the first id it cannot resolve. A returned binding therefore has every
 * field set.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import org.teltabex.app.R;

public final class HomeMusicLayoutV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView listen;

  @NonNull
  public final TextView music;

  @NonNull
  public final ImageView search;

  @NonNull
  public final TextView share;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private HomeMusicLayoutV2Binding(@NonNull LinearLayout rootView, @NonNull TextView comment,
      @NonNull TextView listen, @NonNull TextView music, @NonNull ImageView search,
      @NonNull TextView share, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.comment = comment;
    this.listen = listen;
    this.music = music;
    this.search = search;
    this.share = share;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMusicLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMusicLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, not the parent; the parent only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.home_music_layout_v2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMusicLayoutV2Binding bind(@NonNull View rootView) {
    int id;
    // The declared local type fixes the cast applied to findChildViewById's generic result. A view
    // with the right id but another class, such as a plain TextView under R.id.toolbar, throws
    // ClassCastException instead of the missing-view error.
    missingId: {
      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.listen;
      TextView listen = ViewBindings.findChildViewById(rootView, id);
      if (listen == null) {
        break missingId;
      }

      id = R.id.music;
      TextView music = ViewBindings.findChildViewById(rootView, id);
      if (music == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The type here is the androidx.appcompat Toolbar, so the layout must use that widget; a
      // platform Toolbar under this id fails the cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Constructed only after all seven lookups succeed, and the root cast happens last.
      return new HomeMusicLayoutV2Binding((LinearLayout) rootView, comment, listen, music, search,
          share, toolbar, viewPager);
    }
    // The message carries the full resource name of the first id not found, such as the one for
    // view_pager when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
