/*
 * Binds the album info layout to typed fields: the cover image, a RecyclerView of labels, the
 * album and artist names, a description and a toolbar. inflate creates the view without attaching
 * it, adds it to the parent only on request, and passes it to bind. bind looks up the six children
 * in a fixed order and throws a NullPointerException with the resource name of the first missing
 * one.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class ActivityAlbumInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewAlbumLogo;

  @NonNull
  public final RecyclerView labelList;

  @NonNull
  public final TextView textviewAlbumName;

  @NonNull
  public final TextView textviewArtistName;

  @NonNull
  public final TextView textviewDescription;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAlbumInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewAlbumLogo, @NonNull RecyclerView labelList,
      @NonNull TextView textviewAlbumName, @NonNull TextView textviewArtistName,
      @NonNull TextView textviewDescription, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageviewAlbumLogo = imageviewAlbumLogo;
    this.labelList = labelList;
    this.textviewAlbumName = textviewAlbumName;
    this.textviewArtistName = textviewArtistName;
    this.textviewDescription = textviewDescription;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching manually keeps the layout root as the return value. If
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_album_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves the first missing ID for the
    // message. For example, if label_list is found but textview_album_name is missing, the
    // exception names textview_album_name and the later views are never searched.
    missingId: {
      id = R.id.imageview_album_logo;
      ImageView imageviewAlbumLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAlbumLogo == null) {
        break missingId;
      }

      id = R.id.label_list;
      RecyclerView labelList = ViewBindings.findChildViewById(rootView, id);
      if (labelList == null) {
        break missingId;
      }

      id = R.id.textview_album_name;
      TextView textviewAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (textviewAlbumName == null) {
        break missingId;
      }

      id = R.id.textview_artist_name;
      TextView textviewArtistName = ViewBindings.findChildViewById(rootView, id);
      if (textviewArtistName == null) {
        break missingId;
      }

      id = R.id.textview_description;
      TextView textviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewDescription == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and all six children have passed their null checks by
      // this point.
      return new ActivityAlbumInfoBinding((LinearLayout) rootView, imageviewAlbumLogo, labelList,
          textviewAlbumName, textviewArtistName, textviewDescription, toolbar);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; it throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
