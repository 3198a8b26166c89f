/*
 * Binds a sheet header layout, rooted in a LinearLayout, to four text views, three LinearLayout
 * containers and a RoundImageView from the app's own package. The inflate overloads create the
 * tree and pass it to bind, which resolves all eight ids in field order. It builds the binding
 * only when every one is present; a missing view stops binding with an exception that names it.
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
import org.teltabex.app.newMusic.RoundImageView;

public final class MySheetMainHeaderViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView listCout;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout playAction;

  @NonNull
  public final LinearLayout playall;

  @NonNull
  public final LinearLayout random;

  @NonNull
  public final RoundImageView sheetImage;

  private MySheetMainHeaderViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView date, @NonNull TextView info, @NonNull TextView listCout,
      @NonNull TextView name, @NonNull LinearLayout playAction, @NonNull LinearLayout playall,
      @NonNull LinearLayout random, @NonNull RoundImageView sheetImage) {
    this.rootView = rootView;
    this.date = date;
    this.info = info;
    this.listCout = listCout;
    this.name = name;
    this.playAction = playAction;
    this.playall = playall;
    this.random = random;
    this.sheetImage = sheetImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySheetMainHeaderViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySheetMainHeaderViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the root, not parent, is returned; parent only shapes its
    // layout params, and the addView below needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.my_sheet_main_header_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySheetMainHeaderViewLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; after a break it identifies the view that was missing, e.g.
    // R.id.list_cout if date and info resolve but list_cout does not.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.list_cout;
      TextView listCout = ViewBindings.findChildViewById(rootView, id);
      if (listCout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.play_action;
      // findChildViewById is generic, so the result is cast to LinearLayout on assignment; a view
      // of another type under play_action raises ClassCastException.
      LinearLayout playAction = ViewBindings.findChildViewById(rootView, id);
      if (playAction == null) {
        break missingId;
      }

      id = R.id.playall;
      LinearLayout playall = ViewBindings.findChildViewById(rootView, id);
      if (playall == null) {
        break missingId;
      }

      id = R.id.random;
      LinearLayout random = ViewBindings.findChildViewById(rootView, id);
      if (random == null) {
        break missingId;
      }

      id = R.id.sheet_image;
      // The same cast applies to RoundImageView, so the view under sheet_image must be that class
      // or a subclass.
      RoundImageView sheetImage = ViewBindings.findChildViewById(rootView, id);
      if (sheetImage == null) {
        break missingId;
      }

      return new MySheetMainHeaderViewLayoutBinding((LinearLayout) rootView, date, info, listCout,
          name, playAction, playall, random, sheetImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
