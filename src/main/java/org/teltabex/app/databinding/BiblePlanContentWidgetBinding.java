/*
 * Wraps the bible_plan_content_widget layout, whose LinearLayout root holds a TextView, and
 * exposes both through typed fields. inflate builds the view tree and hands it to bind, which
 * looks up the text view by id and throws, naming the id, if it is absent.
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

public final class BiblePlanContentWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appwidgetText;

  /**
   * Same object as rootView, so content and getRoot() refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout content;

  private BiblePlanContentWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appwidgetText, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.appwidgetText = appwidgetText;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiblePlanContentWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiblePlanContentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The view is attached below only when attachToParent is
    // true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.bible_plan_content_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiblePlanContentWidgetBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.appwidget_text;
      TextView appwidgetText = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetText == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, so a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout content = (LinearLayout) rootView;

      return new BiblePlanContentWidgetBinding((LinearLayout) rootView, appwidgetText, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
