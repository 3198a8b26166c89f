/*
 * Binds a playlist screen whose root is a LinearLayout to its button_add and place_text text
 * views, a RecyclerView and an AppCompat Toolbar. The inflate overloads produce the tree and call
 * bind, which checks the four ids in order and constructs the binding only when all are found.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class MyCreatePlayListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonAdd;

  @NonNull
  public final RecyclerView myPlayList;

  @NonNull
  public final TextView placeText;

  @NonNull
  public final Toolbar toolbar;

  private MyCreatePlayListBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonAdd,
      @NonNull RecyclerView myPlayList, @NonNull TextView placeText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.myPlayList = myPlayList;
    this.placeText = placeText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCreatePlayListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCreatePlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_create_play_list, parent, false);
    if (attachToParent) {
      // Attachment is done here rather than by the inflater so the method can still return the
      // layout root; attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCreatePlayListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_add;
      TextView buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.my_play_list;
      // The lookup is generic, so the found view is cast to RecyclerView on assignment, and a view
      // of another class under this id raises ClassCastException.
      RecyclerView myPlayList = ViewBindings.findChildViewById(rootView, id);
      if (myPlayList == null) {
        break missingId;
      }

      id = R.id.place_text;
      TextView placeText = ViewBindings.findChildViewById(rootView, id);
      if (placeText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MyCreatePlayListBinding((LinearLayout) rootView, buttonAdd, myPlayList, placeText,
          toolbar);
    }
    // Reached only by a break, with id still holding the first id that had no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
