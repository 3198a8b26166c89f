/*
 * Inflates the recomment_album_list_layout resource and holds typed references to its LinearLayout
 * root and two child views, payText and zan. bind finds both by id and throws if either is absent.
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

public final class RecommentAlbumListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView payText;

  /**
   * A LinearLayout found under the root by R.id.zan; the name is used as it stands.
   */
  @NonNull
  public final LinearLayout zan;

  private RecommentAlbumListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView payText, @NonNull LinearLayout zan) {
    this.rootView = rootView;
    this.payText = payText;
    this.zan = zan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommentAlbumListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommentAlbumListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root is the new view; addView attaches it afterwards only when asked.
    View root = inflater.inflate(R.layout.recomment_album_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommentAlbumListLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // pay_text is checked before zan, so if both are missing the message names pay_text.
    missingId: {
      id = R.id.pay_text;
      TextView payText = ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      id = R.id.zan;
      LinearLayout zan = ViewBindings.findChildViewById(rootView, id);
      if (zan == null) {
        break missingId;
      }

      // Reached only when both children were found; the root cast is the last step that can fail.
      return new RecommentAlbumListLayoutBinding((LinearLayout) rootView, payText, zan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the resource name from getResourceName rather than the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
