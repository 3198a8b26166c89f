/*
 * Wraps the popup_wxpay_window layout, exposing its header, its logo, six amount radio buttons
 * with their grid, several text views and the pay button as typed fields. Both inflate overloads
 * inflate the layout and pass its root to bind. bind can also be called on an existing root. It
 * resolves each required child in the same order as the fields, throws on the first missing one,
 * and only then builds the object, so every public field is non-null. The root container is
 * exposed twice, as rootView and as layoutContent.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class PopupWxpayWindowBinding implements ViewBinding {
  /**
   * Holds the same object as layoutContent, because both come from casting the root in bind, so
   * the layout's root must be a LinearLayout.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final Button buttonPay;

  /**
   * Typed as the AppCompat LinearLayoutCompat, so the cell view in the layout must be that class
   * or one of its subclasses. The lookup in bind gets its type from this variable.
   */
  @NonNull public final LinearLayoutCompat cell;

  @NonNull public final TextView close;

  @NonNull public final RelativeLayout header;

  @NonNull public final ImageView imageviewLogo;

  @NonNull public final TextView inputfeed;

  @NonNull public final LinearLayout layoutContent;

  @NonNull public final GridLayout layoutPayRadio;

  @NonNull public final RadioButton radioPay100yuan;

  @NonNull public final RadioButton radioPay10yuan;

  @NonNull public final RadioButton radioPay1yuan;

  @NonNull public final RadioButton radioPay20yuan;

  @NonNull public final RadioButton radioPay50yuan;

  @NonNull public final RadioButton radioPay5yuan;

  @NonNull public final TextView random;

  @NonNull public final TextView textviewPayDesc;

  @NonNull public final TextView textviewSubtitle;

  @NonNull public final TextView textviewTitle;

  @NonNull public final TextView textviewTotalfee;

  /**
   * Typed as plain View, so any kind of view with the top_header id is accepted. Callers get no
   * subclass methods without casting.
   */
  @NonNull public final View topHeader;

  private PopupWxpayWindowBinding(@NonNull LinearLayout rootView, @NonNull Button buttonPay,
      @NonNull LinearLayoutCompat cell, @NonNull TextView close, @NonNull RelativeLayout header,
      @NonNull ImageView imageviewLogo, @NonNull TextView inputfeed,
      @NonNull LinearLayout layoutContent, @NonNull GridLayout layoutPayRadio,
      @NonNull RadioButton radioPay100yuan, @NonNull RadioButton radioPay10yuan,
      @NonNull RadioButton radioPay1yuan, @NonNull RadioButton radioPay20yuan,
      @NonNull RadioButton radioPay50yuan, @NonNull RadioButton radioPay5yuan,
      @NonNull TextView random, @NonNull TextView textviewPayDesc,
      @NonNull TextView textviewSubtitle, @NonNull TextView textviewTitle,
      @NonNull TextView textviewTotalfee, @NonNull View topHeader) {
    this.rootView = rootView;
    this.buttonPay = buttonPay;
    this.cell = cell;
    this.close = close;
    this.header = header;
    this.imageviewLogo = imageviewLogo;
    this.inputfeed = inputfeed;
    this.layoutContent = layoutContent;
    this.layoutPayRadio = layoutPayRadio;
    this.radioPay100yuan = radioPay100yuan;
    this.radioPay10yuan = radioPay10yuan;
    this.radioPay1yuan = radioPay1yuan;
    this.radioPay20yuan = radioPay20yuan;
    this.radioPay50yuan = radioPay50yuan;
    this.radioPay5yuan = radioPay5yuan;
    this.random = random;
    this.textviewPayDesc = textviewPayDesc;
    this.textviewSubtitle = textviewSubtitle;
    this.textviewTitle = textviewTitle;
    this.textviewTotalfee = textviewTotalfee;
    this.topHeader = topHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWxpayWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWxpayWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root that bind expects. When
    // attachToParent is true, addView attaches it afterwards and a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.popup_wxpay_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWxpayWindowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a search returns null the break leaves id
    // naming that view. For example, if button_pay is found but cell is not, the break happens
    // with id equal to R.id.cell, and the message after the block names cell even if later views
    // are missing too.
    missingId: {
      id = R.id.button_pay;
      Button buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.cell;
      LinearLayoutCompat cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageview_logo;
      ImageView imageviewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLogo == null) {
        break missingId;
      }

      id = R.id.inputfeed;
      TextView inputfeed = ViewBindings.findChildViewById(rootView, id);
      if (inputfeed == null) {
        break missingId;
      }

      // Not looked up by id: the root view itself doubles as layoutContent, so this step cannot
      // fail a null check, but it can throw ClassCastException.
      LinearLayout layoutContent = (LinearLayout) rootView;

      id = R.id.layout_pay_radio;
      GridLayout layoutPayRadio = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayRadio == null) {
        break missingId;
      }

      // Each of the six radio buttons is found separately through the whole tree below the root.
      // Their lookups do not go through layoutPayRadio, so bind does not check that they sit
      // inside that grid.
      id = R.id.radio_pay_100yuan;
      RadioButton radioPay100yuan = ViewBindings.findChildViewById(rootView, id);
      if (radioPay100yuan == null) {
        break missingId;
      }

      id = R.id.radio_pay_10yuan;
      RadioButton radioPay10yuan = ViewBindings.findChildViewById(rootView, id);
      if (radioPay10yuan == null) {
        break missingId;
      }

      id = R.id.radio_pay_1yuan;
      RadioButton radioPay1yuan = ViewBindings.findChildViewById(rootView, id);
      if (radioPay1yuan == null) {
        break missingId;
      }

      id = R.id.radio_pay_20yuan;
      RadioButton radioPay20yuan = ViewBindings.findChildViewById(rootView, id);
      if (radioPay20yuan == null) {
        break missingId;
      }

      id = R.id.radio_pay_50yuan;
      RadioButton radioPay50yuan = ViewBindings.findChildViewById(rootView, id);
      if (radioPay50yuan == null) {
        break missingId;
      }

      id = R.id.radio_pay_5yuan;
      RadioButton radioPay5yuan = ViewBindings.findChildViewById(rootView, id);
      if (radioPay5yuan == null) {
        break missingId;
      }

      id = R.id.random;
      TextView random = ViewBindings.findChildViewById(rootView, id);
      if (random == null) {
        break missingId;
      }

      id = R.id.textview_pay_desc;
      TextView textviewPayDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewPayDesc == null) {
        break missingId;
      }

      id = R.id.textview_subtitle;
      TextView textviewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewSubtitle == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.textview_totalfee;
      TextView textviewTotalfee = ViewBindings.findChildViewById(rootView, id);
      if (textviewTotalfee == null) {
        break missingId;
      }

      id = R.id.top_header;
      // The found view is accepted whatever its class, because the variable is plain View.
      View topHeader = ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The six RadioButtons and the many
      // TextViews share types, so swapping two of them still compiles but binds the wrong views to
      // the fields.
      return new PopupWxpayWindowBinding((LinearLayout) rootView, buttonPay, cell, close, header,
          imageviewLogo, inputfeed, layoutContent, layoutPayRadio, radioPay100yuan, radioPay10yuan,
          radioPay1yuan, radioPay20yuan, radioPay50yuan, radioPay5yuan, random, textviewPayDesc,
          textviewSubtitle, textviewTitle, textviewTotalfee, topHeader);
    }
    // Converts the numeric id left by the failed lookup into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
