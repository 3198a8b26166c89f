/*
 * Binds the bible_home_introl_context_text_layout tree: a LinearLayout root, exposed both through
 * getRoot and as cell, and one required TextView found by ID. bind is the single place the object
 * is built, and it fails with the missing view's resource name if the TextView is absent.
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

public final class BibleHomeIntrolContextTextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final TextView content;

  private BibleHomeIntrolContextTextLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cell, @NonNull TextView content) {
    this.rootView = rootView;
    this.cell = cell;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BibleHomeIntrolContextTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not converted into layout params during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibleHomeIntrolContextTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's own root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.bible_home_introl_context_text_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibleHomeIntrolContextTextLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // cell is the root itself, taken by cast. This runs before any ID is set, so a wrong root
      // type throws ClassCastException rather than the missing-view error.
      LinearLayout cell = (LinearLayout) rootView;

      id = R.id.content;
      // content is the only lookup, so it is the only ID the error message can name.
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new BibleHomeIntrolContextTextLayoutBinding((LinearLayout) rootView, cell, content);
    }
    // Reached only after the content lookup breaks out, with id holding content's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
