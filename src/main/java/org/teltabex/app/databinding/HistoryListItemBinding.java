/*
 * Binds the history_list_item layout, a RelativeLayout root holding a backview RelativeLayout, a
 * RoundImageView thumbnail, a more_action ImageView and two text views. The inflate overloads
 * create the view and hand it to bind. bind looks up each child by id and builds the binding only
 * when all five are present. Otherwise it throws with the resource name of the first id it could
 * not find.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;
import org.teltabex.app.newMusic.RoundImageView;

public final class HistoryListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backview;

  @NonNull
  public final RoundImageView imageviewThumb;

  @NonNull
  public final ImageView moreAction;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private HistoryListItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout backview,
      @NonNull RoundImageView imageviewThumb, @NonNull ImageView moreAction,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backview = backview;
    this.imageviewThumb = imageviewThumb;
    this.moreAction = moreAction;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not turned into layout
    // parameters. A container that later adds this view applies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root rather than the parent, which bind
    // needs. The view is then added explicitly, so parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryListItemBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. When control breaks out of the missingId
    // block, it names the view that was absent.
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, if backview is found
    // but imageview_thumb is not, id is R.id.imageview_thumb at the break, the message names that
    // resource, and more_action, tv_content and tv_title are never searched.
    missingId: {
      id = R.id.backview;
      RelativeLayout backview = ViewBindings.findChildViewById(rootView, id);
      if (backview == null) {
        break missingId;
      }

      id = R.id.imageview_thumb;
      RoundImageView imageviewThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageviewThumb == null) {
        break missingId;
      }

      id = R.id.more_action;
      ImageView moreAction = ViewBindings.findChildViewById(rootView, id);
      if (moreAction == null) {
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

      return new HistoryListItemBinding((RelativeLayout) rootView, backview, imageviewThumb,
          moreAction, tvContent, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
