/*
 * Binds the book_select_item layout to typed fields. inflate builds the view tree and adds it to a
 * parent only when asked, then passes it to bind. bind looks up the two text views by id and wraps
 * them together with the root. A caller either gets a binding whose every field is non-null, or a
 * NullPointerException that names the first id it could not find.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class BookSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView abbr;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout root;

  /**
   * rootView and root receive the same LinearLayout from bind, so getRoot() and the root field
   * always refer to one object.
   */
  private BookSelectItemBinding(@NonNull LinearLayout rootView, @NonNull TextView abbr,
      @NonNull TextView name, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.abbr = abbr;
    this.name = name;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while false keeps inflate
    // returning the item's own root rather than the parent. An attachToParent of true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.book_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookSelectItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.abbr;
      TextView abbr = ViewBindings.findChildViewById(rootView, id);
      if (abbr == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is exposed as the root field without any lookup, so rootView must be a
      // LinearLayout or this cast throws ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      return new BookSelectItemBinding((LinearLayout) rootView, abbr, name, root);
    }
    // id still holds the lookup that failed. For example, if abbr was found but name was not, id
    // is R.id.name and the message ends with a name of the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
