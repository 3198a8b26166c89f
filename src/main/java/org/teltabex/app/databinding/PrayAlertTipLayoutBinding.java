/*
 * Wraps the pray_alert_tip_layout, exposing its title, its content, its ok text, a line view and
 * the LinearLayout root as typed fields. The inflate overloads inflate the layout and pass the
 * root to bind. bind finds each required child in the order content, line, ok, title, and throws
 * naming the first one that is absent.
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

public final class PrayAlertTipLayoutBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView content;

  /**
   * Typed as plain View, so whatever view carries the line id is accepted without a class check.
   */
  @NonNull public final View line;

  @NonNull public final TextView ok;

  @NonNull public final TextView title;

  private PrayAlertTipLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull View line, @NonNull TextView ok, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.line = line;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrayAlertTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrayAlertTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the result is the layout root that bind expects.
    // When attachToParent is true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.pray_alert_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrayAlertTipLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. If content and line exist but ok is missing, the break
    // leaves id as R.id.ok and the message names ok.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // content, ok and title are all TextViews, so swapping them here would still compile while
      // binding the wrong views. The argument order must match the constructor's.
      return new PrayAlertTipLayoutBinding((LinearLayout) rootView, content, line, ok, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
