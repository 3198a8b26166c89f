/*
 * Wraps the inflated item_biblelist_template_content layout so callers reach its LinearLayout root
 * and two TextViews as fields instead of looking them up. Either inflate overload builds the view
 * tree and passes it to bind. bind resolves each child by id and creates the instance, and it can
 * also be called on a tree inflated elsewhere. The root is exposed twice, through getRoot and as
 * llRoot. Every field is final and set once in the private constructor, so bind is the only way to
 * create an instance.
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

import org.teltabex.app.R;

public final class ItemBiblelistTemplateContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleContent;

  private ItemBiblelistTemplateContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull TextView tvTitle, @NonNull TextView tvTitleContent) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvTitle = tvTitle;
    this.tvTitleContent = tvTitleContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBiblelistTemplateContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBiblelistTemplateContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false still applies the parent's layout params;
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_biblelist_template_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBiblelistTemplateContentBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // The root itself serves as llRoot; the cast throws ClassCastException if the bound view is
      // not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_content;
      TextView tvTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleContent == null) {
        break missingId;
      }

      return new ItemBiblelistTemplateContentBinding((LinearLayout) rootView, llRoot, tvTitle,
          tvTitleContent);
    }
    // This line is reached only through a break, so id still holds the first id that failed; a
    // tree without tv_title reports org.teltabex.app:id/tv_title, and tv_title_content is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
