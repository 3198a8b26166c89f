/*
 * Binds the actionbar layout, whose root is itself a Toolbar, to typed fields. inflate builds the
 * view without attaching it, adds it to the parent only when asked, and passes it to bind. bind
 * looks up the title text view and throws a NullPointerException naming the ID if it is absent.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class ActionbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar22;

  @NonNull
  public final TextView toolbarTitle;

  private ActionbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar22,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar22 = toolbar22;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView afterwards makes the returned view the layout root,
    // not the parent. With attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarBinding bind(@NonNull View rootView) {
    // The root is cast directly, so toolbar22 and rootView are the same object. A root that is not
    // a Toolbar throws ClassCastException here.
    Toolbar toolbar22 = (Toolbar) rootView;

    int id;
    // Labeled block: a failed lookup breaks out with id still holding the ID that was not found.
    // The code after the block turns that ID into a resource name for the error.
    missingId: {
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActionbarBinding((Toolbar) rootView, toolbar22, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
