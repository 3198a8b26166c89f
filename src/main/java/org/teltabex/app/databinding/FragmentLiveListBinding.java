/*
 * Binds the views of R.layout.fragment_live_list: a FrameLayout root plus six required children,
 * among them a LiveListPadView and several TextViews. Both inflate overloads end in bind, which
 * looks each child up once and stores it in a final field, so callers reach the views without
 * further lookups. A missing child makes bind throw instead of returning a partly filled binding,
 * which is why every public field can carry @NonNull.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;
import org.teltabex.app.module.live.LiveListPadView;

public final class FragmentLiveListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat header;

  @NonNull
  public final TextView headerTime;

  /**
   * If the view with this id is of another class, bind fails with ClassCastException instead of
   * the missing-view error.
   */
  @NonNull
  public final LiveListPadView listTrack;

  @NonNull
  public final TextView myPlayList;

  @NonNull
  public final TextView playTrackTitle;

  @NonNull
  public final ImageView right;

  private FragmentLiveListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat header, @NonNull TextView headerTime,
      @NonNull LiveListPadView listTrack, @NonNull TextView myPlayList,
      @NonNull TextView playTrackTitle, @NonNull ImageView right) {
    this.rootView = rootView;
    this.header = header;
    this.headerTime = headerTime;
    this.listTrack = listTrack;
    this.myPlayList = myPlayList;
    this.playTrackTitle = playTrackTitle;
    this.right = right;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so bind receives the layout root, then attached by
    // hand if asked. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_live_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. For example, if header and
      // header_time resolve but list_track does not, id still holds R.id.list_track and the
      // message names that resource.
      id = R.id.header;
      LinearLayoutCompat header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_time;
      TextView headerTime = ViewBindings.findChildViewById(rootView, id);
      if (headerTime == null) {
        break missingId;
      }

      id = R.id.list_track;
      LiveListPadView listTrack = ViewBindings.findChildViewById(rootView, id);
      if (listTrack == null) {
        break missingId;
      }

      id = R.id.my_play_list;
      TextView myPlayList = ViewBindings.findChildViewById(rootView, id);
      if (myPlayList == null) {
        break missingId;
      }

      id = R.id.play_track_title;
      TextView playTrackTitle = ViewBindings.findChildViewById(rootView, id);
      if (playTrackTitle == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // The root is cast, so a layout whose root is not a FrameLayout fails here with
      // ClassCastException.
      return new FragmentLiveListBinding((FrameLayout) rootView, header, headerTime, listTrack,
          myPlayList, playTrackTitle, right);
    }
    // Turns the numeric id into its package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
