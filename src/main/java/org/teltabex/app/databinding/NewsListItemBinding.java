/*
 * Binds the news_list_item layout to one object with a typed field for each view: a FrameLayout
 * root and the views found below it by eight IDs. inflate creates the view tree and hands it to
 * bind. bind checks the eight IDs in a fixed order and builds the binding only when all are found;
 * otherwise it throws, naming the first one missing. The fields are final and set once in the
 * private constructor, so a binding refers to the same views for its whole life.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class NewsListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView. bind gets it by casting the root, not by an ID search, so it has no
   * entry in the lookup chain.
   */
  @NonNull
  public final FrameLayout backview;

  @NonNull
  public final ImageView bigImage;

  @NonNull
  public final FrameLayout bigLayout;

  @NonNull
  public final TextView bigTitle;

  @NonNull
  public final ImageView htmlVideo;

  @NonNull
  public final ImageView imageviewThumb;

  @NonNull
  public final RelativeLayout smallLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private NewsListItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout backview,
      @NonNull ImageView bigImage, @NonNull FrameLayout bigLayout, @NonNull TextView bigTitle,
      @NonNull ImageView htmlVideo, @NonNull ImageView imageviewThumb,
      @NonNull RelativeLayout smallLayout, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backview = backview;
    this.bigImage = bigImage;
    this.bigLayout = bigLayout;
    this.bigTitle = bigTitle;
    this.htmlVideo = htmlVideo;
    this.imageviewThumb = imageviewThumb;
    this.smallLayout = smallLayout;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added by hand below when attachToParent
    // is true, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.news_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error below.
    int id;
    missingId: {
      // findChildViewById searches below the root, not the root itself, which is why this view
      // comes from a cast. If the root is not a FrameLayout, this throws ClassCastException before
      // any lookup.
      FrameLayout backview = (FrameLayout) rootView;

      // Lookups run in this order and stop at the first miss. If both big_image and tv_title were
      // absent, the exception would name only big_image, because id still holds that value at the
      // break.
      id = R.id.big_image;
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

      id = R.id.html_video;
      ImageView htmlVideo = ViewBindings.findChildViewById(rootView, id);
      if (htmlVideo == null) {
        break missingId;
      }

      id = R.id.imageview_thumb;
      ImageView imageviewThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageviewThumb == null) {
        break missingId;
      }

      id = R.id.small_layout;
      RelativeLayout smallLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallLayout == null) {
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

      return new NewsListItemBinding((FrameLayout) rootView, backview, bigImage, bigLayout,
          bigTitle, htmlVideo, imageviewThumb, smallLayout, tvContent, tvTitle);
    }
    // getResourceName gives the package:type/entry form, for example <package>:id/big_image, which
    // is appended to the message in place of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
