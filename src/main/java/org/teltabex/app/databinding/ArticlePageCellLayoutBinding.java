/*
 * Binds the article_page_cell_layout resource to a FrameLayout root and ten named children. These
 * are exposed as final fields so callers reach them without repeated id searches. inflate creates
 * the view tree and hands its root to bind. bind resolves nine children by id, one after another,
 * and stops at the first one missing. The tenth field, backview, is not looked up at all but is
 * the root view itself.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class ArticlePageCellLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backview;

  @NonNull
  public final ImageView bigImage;

  @NonNull
  public final FrameLayout bigLayout;

  @NonNull
  public final TextView bigTitle;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final ImageView htmlVideo;

  @NonNull
  public final ImageView htmlVideoBig;

  @NonNull
  public final CardView imageMask;

  @NonNull
  public final ImageView imageviewThumb;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ArticlePageCellLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backview, @NonNull ImageView bigImage, @NonNull FrameLayout bigLayout,
      @NonNull TextView bigTitle, @NonNull RelativeLayout contentView,
      @NonNull ImageView htmlVideo, @NonNull ImageView htmlVideoBig, @NonNull CardView imageMask,
      @NonNull ImageView imageviewThumb, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backview = backview;
    this.bigImage = bigImage;
    this.bigLayout = bigLayout;
    this.bigTitle = bigTitle;
    this.contentView = contentView;
    this.htmlVideo = htmlVideo;
    this.htmlVideoBig = htmlVideoBig;
    this.imageMask = imageMask;
    this.imageviewThumb = imageviewThumb;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticlePageCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent and without attaching; layout_ attributes on
    // the root element are then not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticlePageCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root correct layout params yet keeps it detached,
    // and guarantees that root is the cell itself rather than the parent.
    View root = inflater.inflate(R.layout.article_page_cell_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticlePageCellLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // backview and rootView end up as the same object. This cast runs before any id is assigned,
      // so a root that is not a FrameLayout throws ClassCastException here, not the missing-view
      // error.
      FrameLayout backview = (FrameLayout) rootView;

      id = R.id.big_image;
      // Lookups search rootView's descendants; a null result jumps out of the labeled block with
      // id already set to the view that was sought.
      ImageView bigImage = ViewBindings.findChildViewById(rootView, id);
      if (bigImage == null) {
        break missingId;
      }

      id = R.id.big_layout;
      FrameLayout bigLayout = ViewBindings.findChildViewById(rootView, id);
      if (bigLayout == null) {
        break missingId;
      }

      id = R.id.big_title;
      TextView bigTitle = ViewBindings.findChildViewById(rootView, id);
      if (bigTitle == null) {
        break missingId;
      }

      id = R.id.content_view;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.html_video;
      ImageView htmlVideo = ViewBindings.findChildViewById(rootView, id);
      if (htmlVideo == null) {
        break missingId;
      }

      id = R.id.html_video_big;
      ImageView htmlVideoBig = ViewBindings.findChildViewById(rootView, id);
      if (htmlVideoBig == null) {
        break missingId;
      }

      id = R.id.image_mask;
      // The generic return type is inferred from the declared variable, so if the view with this
      // id exists but is not a CardView, the assignment throws ClassCastException instead of
      // breaking.
      CardView imageMask = ViewBindings.findChildViewById(rootView, id);
      if (imageMask == null) {
        break missingId;
      }

      id = R.id.imageview_thumb;
      ImageView imageviewThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageviewThumb == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all nine lookups returned non-null; backview and the first argument
      // refer to the same root.
      return new ArticlePageCellLayoutBinding((FrameLayout) rootView, backview, bigImage, bigLayout,
          bigTitle, contentView, htmlVideo, htmlVideoBig, imageMask, imageviewThumb, tvContent,
          tvTitle);
    }
    // getResourceName turns the integer id into its resource name. For example, a missing
    // tv_content yields a message ending in that name, and tv_title is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
