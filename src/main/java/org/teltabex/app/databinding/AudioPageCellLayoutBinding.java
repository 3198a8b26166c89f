/*
 * Wraps the audio_page_cell_layout resource in a holder with a FrameLayout root, an ImageView
 * thumbnail field and three TextViews. inflate builds the view tree and passes its root to bind,
 * which finds each child in declared order. The backview field is simply the root itself.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class AudioPageCellLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backview;

  @NonNull
  public final ImageView imageviewThumb;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private AudioPageCellLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backview, @NonNull ImageView imageviewThumb,
      @NonNull TextView tvContent, @NonNull TextView tvCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backview = backview;
    this.imageviewThumb = imageviewThumb;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPageCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the caller is responsible for inserting getRoot()
    // into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPageCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is deferred so the returned view is
    // the cell root, not the parent.
    View root = inflater.inflate(R.layout.audio_page_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPageCellLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // backview shares the root object; the cast happens before any lookup, so a wrong root type
      // fails with ClassCastException rather than a missing-id message.
      FrameLayout backview = (FrameLayout) rootView;

      id = R.id.imageview_thumb;
      // Each lookup sets id first, so a break at any step leaves id pointing at exactly that
      // child.
      ImageView imageviewThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageviewThumb == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only after imageview_thumb, tv_content, tv_count and tv_title were all found under
      // the root.
      return new AudioPageCellLayoutBinding((FrameLayout) rootView, backview, imageviewThumb,
          tvContent, tvCount, tvTitle);
    }
    // Reports only the first missing id, e.g. a missing tv_count stops the search before tv_title
    // is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
