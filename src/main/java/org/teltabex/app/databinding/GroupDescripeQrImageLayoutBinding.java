/*
 * Holds typed references to the four children of the group_descripe_qr_image_layout layout: three
 * TextViews and an ImageView under a LinearLayout root. Callers either inflate the layout or pass
 * an already inflated root to bind. bind looks up each child in turn and builds the instance only
 * when all four are found.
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

public final class GroupDescripeQrImageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView link;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view.
   */
  private GroupDescripeQrImageLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView link,
      @NonNull ImageView qrImage, @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.link = link;
    this.qrImage = qrImage;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupDescripeQrImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupDescripeQrImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_descripe_qr_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupDescripeQrImageLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.link;
      // findChildViewById searches below the root, not the root itself. The returned type is
      // inferred from this declaration, so a link view that is not a TextView raises
      // ClassCastException.
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      // Lookups run in the declared order and stop at the first miss. If link is found but qrImage
      // is not, id still holds R.id.qrImage and the exception names it; title and value are never
      // looked up.
      id = R.id.qrImage;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new GroupDescripeQrImageLayoutBinding((LinearLayout) rootView, link, qrImage, title,
          value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
