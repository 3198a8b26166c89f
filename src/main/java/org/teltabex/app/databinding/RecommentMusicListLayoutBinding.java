/*
 * Inflates the recomment_music_list_layout resource and holds typed references to its
 * CoordinatorLayout root and three child views. The root is exposed twice, as getRoot and as
 * content. bind finds each child by id in a fixed order and throws on the first one missing.
 * Callers get a complete binding or an exception, never a partial one.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class RecommentMusicListLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnGoBack;

  /**
   * Holds the same object as rootView; bind assigns it by casting rather than by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final ImageView image;

  /**
   * A RecyclerView bound from R.id.scrollView; any other view type under that id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView scrollView;

  private RecommentMusicListLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView btnGoBack, @NonNull CoordinatorLayout content,
      @NonNull ImageView image, @NonNull RecyclerView scrollView) {
    this.rootView = rootView;
    this.btnGoBack = btnGoBack;
    this.content = content;
    this.image = image;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommentMusicListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommentMusicListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new CoordinatorLayout, which bind expects.
    // The parent only provides layout parameters unless attachToParent is set.
    View root = inflater.inflate(R.layout.recomment_music_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommentMusicListLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Checks run btn_go_back, image, scrollView, with the content cast in between. The cast does
    // not touch id, so a miss still reports the right view.
    missingId: {
      id = R.id.btn_go_back;
      ImageView btnGoBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBack == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with ClassCastException, after
      // btn_go_back has already been found.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.scrollView;
      RecyclerView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // rootView is passed as both the root and content, so getRoot() and content return the same
      // object.
      return new RecommentMusicListLayoutBinding((CoordinatorLayout) rootView, btnGoBack, content,
          image, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
