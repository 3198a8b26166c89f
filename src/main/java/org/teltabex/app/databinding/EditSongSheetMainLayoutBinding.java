/*
 * Holds typed references to the views in the edit_song_sheet_main_layout resource: a LinearLayout
 * root and six required children. These are a toolbar, a RoundImageView, two EditText fields, a
 * date text and a save text view. inflate creates the view tree, and bind looks up each child by
 * id in order. It builds the binding only once all are present and otherwise throws with the first
 * missing id.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;
import org.teltabex.app.newMusic.RoundImageView;

public final class EditSongSheetMainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final EditText edit;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView saveBtn;

  /**
   * The view under R.id.sheet_image is assigned to this type, so it must be a RoundImageView or
   * the assignment throws a ClassCastException.
   */
  @NonNull
  public final RoundImageView sheetImage;

  @NonNull
  public final Toolbar toolbar;

  private EditSongSheetMainLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull EditText edit, @NonNull EditText name, @NonNull TextView saveBtn,
      @NonNull RoundImageView sheetImage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.date = date;
    this.edit = edit;
    this.name = name;
    this.saveBtn = saveBtn;
    this.sheetImage = sheetImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditSongSheetMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the root starts without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditSongSheetMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned instead of the parent because attaching is left to the following lines.
    // That path calls addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.edit_song_sheet_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSongSheetMainLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a failed lookup breaks out to report it.
    int id;
    // The two text inputs are checked in the order edit then name, so when both are absent the
    // message names edit.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.sheet_image;
      RoundImageView sheetImage = ViewBindings.findChildViewById(rootView, id);
      if (sheetImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new EditSongSheetMainLayoutBinding((LinearLayout) rootView, date, edit, name, saveBtn,
          sheetImage, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
