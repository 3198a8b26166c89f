/*
 * Binds the fragment_bible_chapter layout, a RelativeLayout root holding a list, a content text
 * view and an action row with cancel, copy and share buttons. Inflation always routes through
 * bind, which resolves the six children in a fixed order and throws on the first missing one, so a
 * constructed instance has no null fields.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class FragmentBibleChapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonCopy;

  @NonNull
  public final Button buttonShare;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final ListView list;

  private FragmentBibleChapterBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonCopy, @NonNull Button buttonShare,
      @NonNull TextView content, @NonNull LinearLayout layoutAction, @NonNull ListView list) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonCopy = buttonCopy;
    this.buttonShare = buttonShare;
    this.content = content;
    this.layoutAction = layoutAction;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBibleChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBibleChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for LayoutParams but never lets the inflater attach. Attaching
    // happens only through the explicit addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_bible_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBibleChapterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_copy;
      Button buttonCopy = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopy == null) {
        break missingId;
      }

      id = R.id.button_share;
      Button buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layout_action;
      LinearLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      // Unlike the other lookups, this id comes from the platform's android.R. The layout must
      // therefore declare the list as @android:id/list, or the lookup returns null and bind
      // throws.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new FragmentBibleChapterBinding((RelativeLayout) rootView, buttonCancel, buttonCopy,
          buttonShare, content, layoutAction, list);
    }
    // The reported name is the first id that failed in the order above. For instance, with all
    // three buttons present but layout_action absent, the message names layout_action even if the
    // list is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
