/*
 * Holds typed references to the views in the edit_select_music_layout resource, including an
 * HScrollViewPage stored under the name recyclerView and a RecyclerView named titleScroll. inflate
 * builds the tree from the resource, and bind finds the seven required children by id in field
 * order. The binding is returned only when every child is found. The first missing child ends the
 * search and is reported by resource name in a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;
import org.teltabex.app.musicv2.view.HScrollViewPage;

public final class EditSelectMusicLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allBtn;

  @NonNull
  public final ImageView changeIcon;

  @NonNull
  public final LinearLayout randomBtn;

  /**
   * Found under R.id.recycler_view but typed as HScrollViewPage. The lookup's result is assigned
   * to this type, so a view of another class under that id fails with a ClassCastException.
   */
  @NonNull
  public final HScrollViewPage recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView titleScroll;

  @NonNull
  public final LinearLayout top;

  private EditSelectMusicLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allBtn, @NonNull ImageView changeIcon,
      @NonNull LinearLayout randomBtn, @NonNull HScrollViewPage recyclerView,
      @NonNull TextView title, @NonNull RecyclerView titleScroll, @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.allBtn = allBtn;
    this.changeIcon = changeIcon;
    this.randomBtn = randomBtn;
    this.recyclerView = recyclerView;
    this.title = title;
    this.titleScroll = titleScroll;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditSelectMusicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditSelectMusicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always returns the detached root. When attachToParent is true, the root is
    // added to parent here, so parent must not be null.
    View root = inflater.inflate(R.layout.edit_select_music_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSelectMusicLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a failed lookup breaks out to report it.
    int id;
    // If all_btn, change_icon, random_btn and recycler_view are present but title is missing, id
    // ends as R.id.title. The search then stops before title_scroll and top are checked.
    missingId: {
      id = R.id.all_btn;
      LinearLayout allBtn = ViewBindings.findChildViewById(rootView, id);
      if (allBtn == null) {
        break missingId;
      }

      id = R.id.change_icon;
      ImageView changeIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeIcon == null) {
        break missingId;
      }

      id = R.id.random_btn;
      LinearLayout randomBtn = ViewBindings.findChildViewById(rootView, id);
      if (randomBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      HScrollViewPage recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_scroll;
      RecyclerView titleScroll = ViewBindings.findChildViewById(rootView, id);
      if (titleScroll == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; otherwise a ClassCastException
      // is thrown.
      return new EditSelectMusicLayoutBinding((LinearLayout) rootView, allBtn, changeIcon,
          randomBtn, recyclerView, title, titleScroll, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
