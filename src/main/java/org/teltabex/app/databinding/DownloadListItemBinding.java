/*
 * Holds typed references to the views in the download_list_item resource: a FrameLayout root and
 * six required children, namely a card view, an icon, a progress bar, title and artist text views
 * and a cancel button. inflate produces the view tree, and bind checks for all six children in
 * order, constructing the binding only after every lookup succeeds. If any child is missing, bind
 * throws a NullPointerException whose message carries the resource name of the first id that
 * failed.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class DownloadListItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the inflated root to FrameLayout, so a layout with another
   * root type fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton buttonCancel;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView downloadTitle;

  @NonNull
  public final TextView textDownloadArtist;

  private DownloadListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton buttonCancel, @NonNull CardView cardview,
      @NonNull ImageView downloadIcon, @NonNull ProgressBar downloadProgress,
      @NonNull TextView downloadTitle, @NonNull TextView textDownloadArtist) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.cardview = cardview;
    this.downloadIcon = downloadIcon;
    this.downloadProgress = downloadProgress;
    this.downloadTitle = downloadTitle;
    this.textDownloadArtist = textDownloadArtist;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters from a container are not applied at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the inflater returns the root itself and parent only supplies
    // layout parameters. Attachment happens below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.download_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a failed lookup breaks out to report it.
    int id;
    // Lookups follow field order, so if both the icon and the progress bar are missing, the
    // message names download_icon, the earlier one.
    missingId: {
      id = R.id.button_cancel;
      ImageButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.download_icon;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_title;
      TextView downloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadTitle == null) {
        break missingId;
      }

      id = R.id.text_download_artist;
      TextView textDownloadArtist = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadArtist == null) {
        break missingId;
      }

      return new DownloadListItemBinding((FrameLayout) rootView, buttonCancel, cardview,
          downloadIcon, downloadProgress, downloadTitle, textDownloadArtist);
    }
    // getResourceName maps the numeric id back to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
