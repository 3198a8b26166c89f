/*
 * Keeps a typed reference to the single TextView of song_list_adapter under a RelativeLayout root.
 * bind looks it up, and the inflate overloads build the tree and call bind.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class SongListAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textviewTitle;

  private SongListAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the addView below controls attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.song_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongListAdapterBinding bind(@NonNull View rootView) {
    // With one view no labelled block is needed; a null lookup throws at once with the resource
    // name of textview_title.
    int id = R.id.textview_title;
    TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
    if (textviewTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires rootView to be a RelativeLayout.
    return new SongListAdapterBinding((RelativeLayout) rootView, textviewTitle);
  }
}
