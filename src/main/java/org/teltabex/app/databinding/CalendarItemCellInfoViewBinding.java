/*
 * Binds the calendar_item_cell_info_view tree, a LinearLayout root that holds a CardView, three
 * text views and a plain view. inflate creates the tree, optionally adds it to a parent, and calls
 * bind. bind resolves each child by id in declaration order, and treats the root itself as the
 * cell field. The first absent id aborts bind with a NullPointerException naming it, so a returned
 * binding always has every field set.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class CalendarItemCellInfoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardview;

  /**
   * cell is the root LinearLayout itself rather than a looked-up child, so cell and getRoot()
   * return the same object.
   */
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView dayIndex;

  /**
   * line1 is typed as a plain View, so any view type with that id satisfies the lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView weekDayView;

  private CalendarItemCellInfoViewBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardview, @NonNull LinearLayout cell, @NonNull TextView content,
      @NonNull TextView dayIndex, @NonNull View line1, @NonNull TextView weekDayView) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.cell = cell;
    this.content = content;
    this.dayIndex = dayIndex;
    this.line1 = line1;
    this.weekDayView = weekDayView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarItemCellInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarItemCellInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params; attaching happens below so that the
    // item's own root is what gets bound.
    View root = inflater.inflate(R.layout.calendar_item_cell_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarItemCellInfoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cardview;
      // The cardview lookup comes first; if it is absent, bind fails before anything else is
      // touched.
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      // No lookup is needed for cell; the cast requires the layout's root to be a LinearLayout and
      // throws ClassCastException otherwise.
      LinearLayout cell = (LinearLayout) rootView;

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.day_index;
      TextView dayIndex = ViewBindings.findChildViewById(rootView, id);
      if (dayIndex == null) {
        break missingId;
      }

      id = R.id.line1;
      // Any view type is accepted here, so this step fails only when no view with id line1 exists.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.week_day_view;
      TextView weekDayView = ViewBindings.findChildViewById(rootView, id);
      if (weekDayView == null) {
        break missingId;
      }

      // All five lookups have succeeded by this point; the root appears twice, as rootView and as
      // cell.
      return new CalendarItemCellInfoViewBinding((LinearLayout) rootView, cardview, cell, content,
          dayIndex, line1, weekDayView);
    }
    // id is the lookup that returned null, for example R.id.day_index when cardview and content
    // were found; its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
