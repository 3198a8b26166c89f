/*
 * Binds layout_read_aa_set, a LinearLayout holding two label TextViews and a ViewPager2. inflate
 * builds the tree and bind resolves basic_label, super_label and view_pager in that order,
 * throwing NullPointerException for the first one missing. Each field is set once in the private
 * constructor, which only bind calls.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import org.teltabex.app.R;

public final class LayoutReadAaSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView basicLabel;

  @NonNull
  public final TextView superLabel;

  /**
   * This is androidx ViewPager2; a layout that puts another view class under view_pager fails the
   * implicit cast on the lookup in bind.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private LayoutReadAaSetBinding(@NonNull LinearLayout rootView, @NonNull TextView basicLabel,
      @NonNull TextView superLabel, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.basicLabel = basicLabel;
    this.superLabel = superLabel;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReadAaSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReadAaSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout keeps params from parent, then attaches with addView only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_read_aa_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReadAaSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first; a null result breaks straight to the throw below with that id,
    // skipping the remaining lookups.
    missingId: {
      id = R.id.basic_label;
      TextView basicLabel = ViewBindings.findChildViewById(rootView, id);
      if (basicLabel == null) {
        break missingId;
      }

      id = R.id.super_label;
      TextView superLabel = ViewBindings.findChildViewById(rootView, id);
      if (superLabel == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new LayoutReadAaSetBinding((LinearLayout) rootView, basicLabel, superLabel, viewPager);
    }
    // For example, if both labels resolve but the pager does not, id is R.id.view_pager and the
    // message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
