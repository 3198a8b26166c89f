/*
 * Binds the new_comment_singer_music_cell layout, with eighteen child views under a LinearLayout
 * root: top and bottom containers, a topLabel, two RoundImageViews with their titles plus a
 * thirdTitle, a textMore container, and the groups aHot/aTitle/aaHot, bHot/bTitle/bbHot and
 * cHot/cTitle/ccHot. inflate creates the tree and calls bind, which checks every id in a fixed
 * order and throws on the first one not found, so a returned instance has all nineteen references
 * non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;
import org.teltabex.app.newMusic.RoundImageView;

public final class NewCommentSingerMusicCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aHot;

  @NonNull
  public final TextView aTitle;

  @NonNull
  public final ImageView aaHot;

  @NonNull
  public final ImageView bHot;

  @NonNull
  public final TextView bTitle;

  @NonNull
  public final ImageView bbHot;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final ImageView cHot;

  @NonNull
  public final TextView cTitle;

  @NonNull
  public final ImageView ccHot;

  @NonNull
  public final RoundImageView firstImage;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final RoundImageView secondImage;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final LinearLayout textMore;

  @NonNull
  public final TextView thirdTitle;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView topLabel;

  /**
   * The nineteen parameters are filled positionally by the call at the end of bind, so adding,
   * removing or reordering a field must be mirrored there; same-typed neighbours like aHot and
   * aaHot would be swapped without any error.
   */
  private NewCommentSingerMusicCellBinding(@NonNull LinearLayout rootView, @NonNull ImageView aHot,
      @NonNull TextView aTitle, @NonNull ImageView aaHot, @NonNull ImageView bHot,
      @NonNull TextView bTitle, @NonNull ImageView bbHot, @NonNull LinearLayout bottom,
      @NonNull ImageView cHot, @NonNull TextView cTitle, @NonNull ImageView ccHot,
      @NonNull RoundImageView firstImage, @NonNull TextView firstTitle,
      @NonNull RoundImageView secondImage, @NonNull TextView secondTitle,
      @NonNull LinearLayout textMore, @NonNull TextView thirdTitle, @NonNull LinearLayout top,
      @NonNull TextView topLabel) {
    this.rootView = rootView;
    this.aHot = aHot;
    this.aTitle = aTitle;
    this.aaHot = aaHot;
    this.bHot = bHot;
    this.bTitle = bTitle;
    this.bbHot = bbHot;
    this.bottom = bottom;
    this.cHot = cHot;
    this.cTitle = cTitle;
    this.ccHot = ccHot;
    this.firstImage = firstImage;
    this.firstTitle = firstTitle;
    this.secondImage = secondImage;
    this.secondTitle = secondTitle;
    this.textMore = textMore;
    this.thirdTitle = thirdTitle;
    this.top = top;
    this.topLabel = topLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommentSingerMusicCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, leaving the caller to add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommentSingerMusicCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters matching that container;
    // attaching is deferred to addView so bind always receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.new_comment_singer_music_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommentSingerMusicCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order of field name, a_hot first and topLabel last. When several ids are
      // absent only the earliest in this sequence is reported, so a layout lacking several ids
      // surfaces them one per failed bind.
      id = R.id.a_hot;
      ImageView aHot = ViewBindings.findChildViewById(rootView, id);
      if (aHot == null) {
        break missingId;
      }

      id = R.id.a_title;
      TextView aTitle = ViewBindings.findChildViewById(rootView, id);
      if (aTitle == null) {
        break missingId;
      }

      id = R.id.aa_hot;
      ImageView aaHot = ViewBindings.findChildViewById(rootView, id);
      if (aaHot == null) {
        break missingId;
      }

      id = R.id.b_hot;
      ImageView bHot = ViewBindings.findChildViewById(rootView, id);
      if (bHot == null) {
        break missingId;
      }

      id = R.id.b_title;
      TextView bTitle = ViewBindings.findChildViewById(rootView, id);
      if (bTitle == null) {
        break missingId;
      }

      id = R.id.bb_hot;
      ImageView bbHot = ViewBindings.findChildViewById(rootView, id);
      if (bbHot == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.c_hot;
      ImageView cHot = ViewBindings.findChildViewById(rootView, id);
      if (cHot == null) {
        break missingId;
      }

      id = R.id.c_title;
      TextView cTitle = ViewBindings.findChildViewById(rootView, id);
      if (cTitle == null) {
        break missingId;
      }

      id = R.id.cc_hot;
      ImageView ccHot = ViewBindings.findChildViewById(rootView, id);
      if (ccHot == null) {
        break missingId;
      }

      id = R.id.first_image;
      // firstImage and secondImage are declared as RoundImageView, so the views at those ids must
      // be that class or the assignment throws ClassCastException.
      RoundImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.first_title;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = R.id.second_image;
      RoundImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.second_title;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = R.id.text_more;
      LinearLayout textMore = ViewBindings.findChildViewById(rootView, id);
      if (textMore == null) {
        break missingId;
      }

      id = R.id.third_title;
      TextView thirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdTitle == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.topLabel;
      TextView topLabel = ViewBindings.findChildViewById(rootView, id);
      if (topLabel == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; at this point rootView and every looked-up view are
      // known to be non-null.
      return new NewCommentSingerMusicCellBinding((LinearLayout) rootView, aHot, aTitle, aaHot,
          bHot, bTitle, bbHot, bottom, cHot, cTitle, ccHot, firstImage, firstTitle, secondImage,
          secondTitle, textMore, thirdTitle, top, topLabel);
    }
    // Only reached by a break; the message names, for example, org.teltabex.app:id/topLabel if
    // that was the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
