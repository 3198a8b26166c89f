/*
 * Binds the mutable_image_song_layout tree: a FrameLayout root with an image change button, a
 * progress bar and its text, a RecyclerView and a text save button. The inflate overloads build
 * the tree and call bind. Bind casts the root, then requires the five children by ID, and either
 * returns the full binding or throws with the first missing name. The root is stored twice, as
 * rootView and as the public field c.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class MutableImageSongLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout c;

  @NonNull
  public final ImageView changeBtn;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView saveBtn;

  private MutableImageSongLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout c,
      @NonNull ImageView changeBtn, @NonNull ProgressBar progress, @NonNull TextView progressText,
      @NonNull RecyclerView recyclerView, @NonNull TextView saveBtn) {
    this.rootView = rootView;
    this.c = c;
    this.changeBtn = changeBtn;
    this.progress = progress;
    this.progressText = progressText;
    this.recyclerView = recyclerView;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MutableImageSongLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MutableImageSongLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mutable_image_song_layout, parent, false);
    // Passing a true attachToParent requires a non-null parent. Inflating detached first keeps
    // root as the layout's own FrameLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MutableImageSongLayoutBinding bind(@NonNull View rootView) {
    // c is the root cast up front, so a root that is not a FrameLayout fails here before any child
    // is checked. c and rootView end up as the same object.
    FrameLayout c = (FrameLayout) rootView;

    // Holds the ID of the current lookup, so the code after the labeled block can name the missing
    // view.
    int id;
    missingId:
    {
      // Five lookups follow in the order change_btn, progress, progress_text, recycler_view,
      // save_btn. If progress and save_btn are both missing, the search stops at progress and only
      // that ID is reported.
      id = R.id.change_btn;
      ImageView changeBtn = ViewBindings.findChildViewById(rootView, R.id.change_btn);
      if (changeBtn == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, R.id.progress_text);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, R.id.save_btn);
      if (saveBtn == null) {
        break missingId;
      }

      return new MutableImageSongLayoutBinding((FrameLayout) rootView, c, changeBtn, progress,
          progressText, recyclerView, saveBtn);
    }
    // The missing ID is turned into its resource name before it is put in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
