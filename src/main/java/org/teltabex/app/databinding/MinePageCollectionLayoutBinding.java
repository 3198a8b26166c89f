/*
 * Binds the mine_page_collection_layout resource to typed fields. Under a LinearLayout root it
 * holds a header with title, an add action image, an "all" container, an empty-data text with its
 * container, and a RecyclerView. The private constructor leaves inflate and bind as the only ways
 * in. bind looks up seven ids in order and throws NullPointerException naming the first one
 * missing, so a returned binding never has a null field.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class MinePageCollectionLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addSheetAction;

  @NonNull
  public final LinearLayout allBtn;

  @NonNull
  public final LinearLayout headerLabel;

  @NonNull
  public final TextView headerTitle;

  /**
   * noDataPlace and noDataPlaceBack are distinct ids bound separately; both must be present even
   * if one is hidden at run time.
   */
  @NonNull
  public final TextView noDataPlace;

  @NonNull
  public final LinearLayout noDataPlaceBack;

  /**
   * Field name follows the lowercase recyclerview id, unlike the recycler_view id used by other
   * bindings.
   */
  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Private so every instance has all seven views present; the fields refer to the live views.
   */
  private MinePageCollectionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addSheetAction, @NonNull LinearLayout allBtn,
      @NonNull LinearLayout headerLabel, @NonNull TextView headerTitle,
      @NonNull TextView noDataPlace, @NonNull LinearLayout noDataPlaceBack,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.addSheetAction = addSheetAction;
    this.allBtn = allBtn;
    this.headerLabel = headerLabel;
    this.headerTitle = headerTitle;
    this.noDataPlace = noDataPlace;
    this.noDataPlaceBack = noDataPlaceBack;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinePageCollectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinePageCollectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the inflated LinearLayout instead of the parent.
    View root = inflater.inflate(R.layout.mine_page_collection_layout, parent, false);
    // attachToParent true requires a non-null parent or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinePageCollectionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The order of checks fixes which id is reported, e.g. add_sheet_action before recyclerview
    // when both are missing.
    missingId: {
      id = R.id.add_sheet_action;
      ImageView addSheetAction = ViewBindings.findChildViewById(rootView, id);
      if (addSheetAction == null) {
        break missingId;
      }

      id = R.id.all_btn;
      LinearLayout allBtn = ViewBindings.findChildViewById(rootView, id);
      if (allBtn == null) {
        break missingId;
      }

      id = R.id.header_label;
      LinearLayout headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.no_data_place;
      TextView noDataPlace = ViewBindings.findChildViewById(rootView, id);
      if (noDataPlace == null) {
        break missingId;
      }

      id = R.id.no_data_place_back;
      LinearLayout noDataPlaceBack = ViewBindings.findChildViewById(rootView, id);
      if (noDataPlaceBack == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // Assignment casts to RecyclerView, so another view type under this id throws
      // ClassCastException rather than the missing-view error.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed.
      return new MinePageCollectionLayoutBinding((LinearLayout) rootView, addSheetAction, allBtn,
          headerLabel, headerTitle, noDataPlace, noDataPlaceBack, recyclerview);
    }
    // Converts the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
