/*
 * Binds a list screen layout, rooted in a LinearLayout, to an image view, a FrameLayout container,
 * three text views and an AppCompat Toolbar. Construction goes through bind, which resolves the
 * six ids in field order. It either returns a fully populated binding or throws, naming the first
 * missing view.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class MyLiveSubscribListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnGoBack;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView leftItem;

  @NonNull
  public final TextView noDate;

  @NonNull
  public final TextView rightItem;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so a binding with a null field cannot be built from outside; bind is its one caller.
   */
  private MyLiveSubscribListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnGoBack, @NonNull FrameLayout contentFrame,
      @NonNull TextView leftItem, @NonNull TextView noDate, @NonNull TextView rightItem,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnGoBack = btnGoBack;
    this.contentFrame = contentFrame;
    this.leftItem = leftItem;
    this.noDate = noDate;
    this.rightItem = rightItem;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLiveSubscribListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLiveSubscribListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value the layout root; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.my_live_subscrib_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLiveSubscribListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here so the failure path below can name it; if btn_go_back,
    // content_frame and left_item are found but no_date is not, the message cites no_date.
    int id;
    missingId: {
      id = R.id.btn_go_back;
      ImageView btnGoBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBack == null) {
        break missingId;
      }

      id = R.id.content_frame;
      // findChildViewById looks among the root's descendants only; the root itself never matches
      // this id.
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.left_item;
      TextView leftItem = ViewBindings.findChildViewById(rootView, id);
      if (leftItem == null) {
        break missingId;
      }

      id = R.id.no_date;
      TextView noDate = ViewBindings.findChildViewById(rootView, id);
      if (noDate == null) {
        break missingId;
      }

      id = R.id.right_item;
      TextView rightItem = ViewBindings.findChildViewById(rootView, id);
      if (rightItem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MyLiveSubscribListLayoutBinding((LinearLayout) rootView, btnGoBack, contentFrame,
          leftItem, noDate, rightItem, toolbar);
    }
    // getResourceName converts the integer id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
