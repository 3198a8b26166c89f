/*
 * Binds the note item cell layout, a root with four required text views, to typed fields. Both
 * inflate overloads end in bind, which resolves btnCast, content, delete and title in that order.
 * bind fails on the first absent view with its id's resource name; otherwise the views go into a
 * holder whose fields never change.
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

public final class BibleNoteItemCellLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView, so bind throws ClassCastException if the view under the btn_cast id is not a
   * TextView.
   */
  @NonNull
  public final TextView btnCast;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView title;

  private BibleNoteItemCellLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCast, @NonNull TextView content, @NonNull TextView delete,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCast = btnCast;
    this.content = content;
    this.delete = delete;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BibleNoteItemCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibleNoteItemCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the layout root; addView then attaches it on request, and
    // throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.bible_note_item_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibleNoteItemCellLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id first lets a break report this view; without it, the message would name the
      // view sought before.
      id = R.id.btn_cast;
      TextView btnCast = ViewBindings.findChildViewById(rootView, id);
      if (btnCast == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BibleNoteItemCellLayoutBinding((LinearLayout) rootView, btnCast, content, delete,
          title);
    }
    // Only breaks reach here, so the message always names the first view in lookup order that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
