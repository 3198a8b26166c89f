/*
 * Keeps typed references to the views of the fource_singer_item_layout resource so callers can
 * reach them without repeated id lookups. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated root to bind. Both paths end in bind, which resolves
 * all ten child views in a fixed order and fails at the first one that is absent. Every field is
 * final and set once in the private constructor, so a returned instance never holds a null view.
 * getRoot returns the top LinearLayout, which is separate from the child LinearLayouts cell,
 * content and readBack.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class FourceSingerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView imageviewThumb;

  @NonNull
  public final FrameLayout moreAction;

  @NonNull
  public final LinearLayout readBack;

  @NonNull
  public final ImageView readFlag;

  @NonNull
  public final TextView readStateText;

  @NonNull
  public final TextView role;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private FourceSingerItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cell, @NonNull LinearLayout content, @NonNull ImageView imageviewThumb,
      @NonNull FrameLayout moreAction, @NonNull LinearLayout readBack,
      @NonNull ImageView readFlag, @NonNull TextView readStateText, @NonNull TextView role,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cell = cell;
    this.content = content;
    this.imageviewThumb = imageviewThumb;
    this.moreAction = moreAction;
    this.readBack = readBack;
    this.readFlag = readFlag;
    this.readStateText = readStateText;
    this.role = role;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FourceSingerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FourceSingerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes resolve against it, but false is always
    // passed here and the view is added by hand below. With attachToParent true the parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fource_singer_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FourceSingerItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.cell;
      LinearLayout cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imageview_thumb;
      ImageView imageviewThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageviewThumb == null) {
        break missingId;
      }

      id = R.id.more_action;
      FrameLayout moreAction = ViewBindings.findChildViewById(rootView, id);
      if (moreAction == null) {
        break missingId;
      }

      id = R.id.read_back;
      LinearLayout readBack = ViewBindings.findChildViewById(rootView, id);
      if (readBack == null) {
        break missingId;
      }

      id = R.id.read_flag;
      ImageView readFlag = ViewBindings.findChildViewById(rootView, id);
      if (readFlag == null) {
        break missingId;
      }

      id = R.id.read_state_text;
      TextView readStateText = ViewBindings.findChildViewById(rootView, id);
      if (readStateText == null) {
        break missingId;
      }

      id = R.id.role;
      TextView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast assumes the layout's top element is a
      // LinearLayout and throws ClassCastException for a root of another type.
      return new FourceSingerItemLayoutBinding((LinearLayout) rootView, cell, content,
          imageviewThumb, moreAction, readBack, readFlag, readStateText, role, tvContent, tvTitle);
    }
    // id still holds the lookup that failed. For example, if cell is found but content is not, id
    // is R.id.content and getResourceName yields a name ending in id/content. The message
    // therefore names the first missing view in the order checked above, even when later ones are
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
