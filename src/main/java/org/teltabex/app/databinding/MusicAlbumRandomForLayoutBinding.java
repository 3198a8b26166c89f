/*
 * Gives typed access to the music_album_random_for_layout tree: a LinearLayout root holding two
 * LinearLayout buttons, a RecyclerView and a title TextView. The inflate overloads create the tree
 * and pass its root to bind. Bind resolves the four children by ID and either returns a complete
 * binding or throws naming the first one that is absent.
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

public final class MusicAlbumRandomForLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allBtn;

  @NonNull
  public final LinearLayout changeBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private MusicAlbumRandomForLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allBtn, @NonNull LinearLayout changeBtn,
      @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.allBtn = allBtn;
    this.changeBtn = changeBtn;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicAlbumRandomForLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicAlbumRandomForLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.music_album_random_for_layout, parent, false);
    // With attachToParent true, parent must be non-null. The view is added only after detached
    // inflation, so root is this layout and not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicAlbumRandomForLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the code after the labeled block can report which view was
    // missing.
    int id;
    missingId:
    {
      // Lookups run in the order all_btn, change_btn, recycler_view, title, and the first null
      // stops the search. If change_btn is missing, title is never checked and the message names
      // change_btn.
      id = R.id.all_btn;
      LinearLayout allBtn = ViewBindings.findChildViewById(rootView, R.id.all_btn);
      if (allBtn == null) {
        break missingId;
      }

      id = R.id.change_btn;
      LinearLayout changeBtn = ViewBindings.findChildViewById(rootView, R.id.change_btn);
      if (changeBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found. A root that is not a LinearLayout
      // but also lacks a child therefore reports the missing ID rather than a ClassCastException.
      return new MusicAlbumRandomForLayoutBinding((LinearLayout) rootView, allBtn, changeBtn,
          recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
