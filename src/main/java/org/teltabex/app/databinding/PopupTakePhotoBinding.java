/*
 * Wraps the popup_take_photo layout so callers reach its cancel text, its list and its root
 * container through typed fields. Both inflate overloads end in bind. bind can also be called on a
 * view that was already inflated from this layout, and it checks each required child before
 * building the object.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class PopupTakePhotoBinding implements ViewBinding {
  /**
   * Same object as layoutContent, because bind casts the one root view for both, so the layout's
   * root must be a LinearLayout or bind throws ClassCastException.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView cancel;

  @NonNull public final LinearLayout layoutContent;

  @NonNull public final RecyclerView list;

  private PopupTakePhotoBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayout layoutContent, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.layoutContent = layoutContent;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout parameters and the
    // addView below does any attaching. Passing true with a null parent fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.popup_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTakePhotoBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps straight to the throw, and id still holds the resource that was not
    // found. If cancel exists but list does not, id is R.id.list and the message names list.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      LinearLayout layoutContent = (LinearLayout) rootView;

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new PopupTakePhotoBinding((LinearLayout) rootView, cancel, layoutContent, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
