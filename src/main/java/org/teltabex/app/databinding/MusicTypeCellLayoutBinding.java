/*
 * Binds the music_type_cell_layout tree: a LinearLayout root, also exposed as cell, with des and
 * title TextViews, an icon ImageView and a plain View under large_type. Inflating builds the tree
 * and hands it to bind. Bind casts the root first, then requires each of the four children by ID,
 * throwing with the first missing resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class MusicTypeCellLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final TextView des;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View largeType;

  @NonNull
  public final TextView title;

  private MusicTypeCellLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cell,
      @NonNull TextView des, @NonNull ImageView icon, @NonNull View largeType,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cell = cell;
    this.des = des;
    this.icon = icon;
    this.largeType = largeType;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTypeCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTypeCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.music_type_cell_layout, parent, false);
    // A true attachToParent needs a non-null parent; the detached inflate keeps root as this
    // layout's root for the casts in bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTypeCellLayoutBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException at once rather than a missing-ID error. The same object becomes both cell
    // and rootView.
    LinearLayout cell = (LinearLayout) rootView;

    int id;
    missingId:
    {
      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, R.id.des);
      if (des == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.large_type;
      // large_type is bound as a plain View, so a view of any widget type satisfies this lookup.
      View largeType = ViewBindings.findChildViewById(rootView, R.id.large_type);
      if (largeType == null) {
        break missingId;
      }

      id = R.id.title;
      // title is looked up last; if it alone is missing, id is left as R.id.title and the message
      // names it.
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      return new MusicTypeCellLayoutBinding((LinearLayout) rootView, cell, des, icon, largeType,
          title);
    }
    // Resolves the remembered ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
