/*
 * Binds the bible_plan_detial_share_card_layout tree: a FrameLayout root, exposed both through
 * getRoot() and as sharePlanDetial, with text and image children plus an included block bound
 * through ShareQrImageAppNameLayoutBinding. bind walks the ids in a fixed order, binds the nested
 * block as soon as its view is found, and throws, naming the first missing id.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class BiblePlanDetialShareCardLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView chapterInfo;

  @NonNull
  public final TextView des;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView readCount;

  @NonNull
  public final ImageView shareBackImageIcon;

  @NonNull
  public final FrameLayout sharePlanDetial;

  /**
   * A binding for the nested block rather than a raw View, so that block's own fields are
   * reachable through this one.
   */
  @NonNull
  public final ShareQrImageAppNameLayoutBinding shareQrImageNameLayout;

  @NonNull
  public final TextView title;

  private BiblePlanDetialShareCardLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView chapterInfo, @NonNull TextView des, @NonNull ImageView imageIcon,
      @NonNull TextView readCount, @NonNull ImageView shareBackImageIcon,
      @NonNull FrameLayout sharePlanDetial,
      @NonNull ShareQrImageAppNameLayoutBinding shareQrImageNameLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.chapterInfo = chapterInfo;
    this.des = des;
    this.imageIcon = imageIcon;
    this.readCount = readCount;
    this.shareBackImageIcon = shareBackImageIcon;
    this.sharePlanDetial = sharePlanDetial;
    this.shareQrImageNameLayout = shareQrImageNameLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiblePlanDetialShareCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiblePlanDetialShareCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params. attachToParent true adds the view afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bible_plan_detial_share_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiblePlanDetialShareCardLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Order decides the message: with chapter_info and read_count both absent, the exception
      // names chapter_info because the block exits at the first miss.
      id = R.id.chapter_info;
      TextView chapterInfo = ViewBindings.findChildViewById(rootView, id);
      if (chapterInfo == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.read_count;
      TextView readCount = ViewBindings.findChildViewById(rootView, id);
      if (readCount == null) {
        break missingId;
      }

      id = R.id.share_back_image_icon;
      ImageView shareBackImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareBackImageIcon == null) {
        break missingId;
      }

      // Cast from the root, so id does not change here. A root that is not a FrameLayout throws
      // ClassCastException at this step instead.
      FrameLayout sharePlanDetial = (FrameLayout) rootView;

      id = R.id.share_qr_image_name_layout;
      View shareQrImageNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareQrImageNameLayout == null) {
        break missingId;
      }
      // The nested bind runs before title is checked, so a missing title is reported only after
      // the nested block has been bound. Anything the nested bind throws is not caught here and
      // reaches the caller directly.
      ShareQrImageAppNameLayoutBinding binding_shareQrImageNameLayout = ShareQrImageAppNameLayoutBinding.bind(shareQrImageNameLayout);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several parameters share the
      // TextView or ImageView type, so a swap would still compile.
      return new BiblePlanDetialShareCardLayoutBinding((FrameLayout) rootView, chapterInfo, des,
          imageIcon, readCount, shareBackImageIcon, sharePlanDetial, binding_shareQrImageNameLayout, 
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
