/*
 * Binds the three TextViews of the nav_header_main layout under a RelativeLayout root. inflate
 * creates the tree and delegates to bind, which fails with NullPointerException when any of the
 * three ids is absent, so a returned instance has all fields set.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView liturgicText;

  @NonNull
  public final TextView verseSection;

  @NonNull
  public final TextView verseText;

  private NavHeaderMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView liturgicText,
      @NonNull TextView verseSection, @NonNull TextView verseText) {
    this.rootView = rootView;
    this.liturgicText = liturgicText;
    this.verseSection = verseSection;
    this.verseText = verseText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout parameters from a container, and the
    // caller is responsible for placing getRoot into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order liturgic_text, verse_section, verse_text, and the first one
      // returning null ends the search; later ids are not checked.
      id = R.id.liturgic_text;
      TextView liturgicText = ViewBindings.findChildViewById(rootView, id);
      if (liturgicText == null) {
        break missingId;
      }

      id = R.id.verse_section;
      TextView verseSection = ViewBindings.findChildViewById(rootView, id);
      if (verseSection == null) {
        break missingId;
      }

      id = R.id.verse_text;
      TextView verseText = ViewBindings.findChildViewById(rootView, id);
      if (verseText == null) {
        break missingId;
      }

      return new NavHeaderMainBinding((RelativeLayout) rootView, liturgicText, verseSection,
          verseText);
    }
    // The message carries the full resource name, for example org.teltabex.app:id/verse_text when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
