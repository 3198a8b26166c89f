/*
 * Binds the music_album_item layout, whose root is a CardView, to typed fields for an icon, a
 * label row, a play icon and three text views. The inflate overloads build the tree and defer to
 * bind. Bind looks each child up by ID in a fixed order and either returns a binding holding all
 * of them or throws naming the first missing ID. The root is kept twice: as rootView for getRoot
 * and as the public cardview field.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class MusicAlbumItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final LinearLayout layoutMusicLabel;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView textAlbumName;

  @NonNull
  public final TextView textArtistName;

  @NonNull
  public final TextView textPlayCount;

  private MusicAlbumItemBinding(@NonNull CardView rootView, @NonNull CardView cardview,
      @NonNull ImageView imageViewIcon, @NonNull LinearLayout layoutMusicLabel,
      @NonNull ImageView playIcon, @NonNull TextView textAlbumName,
      @NonNull TextView textArtistName, @NonNull TextView textPlayCount) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.imageViewIcon = imageViewIcon;
    this.layoutMusicLabel = layoutMusicLabel;
    this.playIcon = playIcon;
    this.textAlbumName = textAlbumName;
    this.textArtistName = textArtistName;
    this.textPlayCount = textPlayCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.music_album_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    // Inflating detached first means root is always this layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicAlbumItemBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a CardView throws ClassCastException
    // before any ID is checked. The same object is later passed as both rootView and cardview.
    CardView cardview = (CardView) rootView;
    // Holds the ID being searched at each step, so that after a break out of the labeled block it
    // names the view that was not found.
    int id;
    // Each null lookup breaks out of this block, so reaching the return means all six children
    // exist. For example, if text_album_name is absent, the first three lookups pass and id is
    // left as R.id.text_album_name. The exception message then carries that resource's name.
    missingId:
    {
      id = R.id.imageView_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, R.id.imageView_icon);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.layout_music_label;
      LinearLayout layoutMusicLabel = ViewBindings.findChildViewById(rootView, R.id.layout_music_label);
      if (layoutMusicLabel == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, R.id.play_icon);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.text_album_name;
      TextView textAlbumName = ViewBindings.findChildViewById(rootView, R.id.text_album_name);
      if (textAlbumName == null) {
        break missingId;
      }

      id = R.id.text_artist_name;
      TextView textArtistName = ViewBindings.findChildViewById(rootView, R.id.text_artist_name);
      if (textArtistName == null) {
        break missingId;
      }

      id = R.id.text_play_count;
      TextView textPlayCount = ViewBindings.findChildViewById(rootView, R.id.text_play_count);
      if (textPlayCount == null) {
        break missingId;
      }

      return new MusicAlbumItemBinding((CardView) rootView, cardview, imageViewIcon,
          layoutMusicLabel, playIcon, textAlbumName, textArtistName, textPlayCount);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message is readable
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
