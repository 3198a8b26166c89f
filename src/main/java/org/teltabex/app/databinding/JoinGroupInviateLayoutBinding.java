/*
 * Wraps the join_group_inviate_layout card so callers get typed references to its title, chapter
 * info, read count, app-name text and icon instead of looking each one up by id. The inflate
 * overloads build the view tree and then hand the root to bind, which resolves every child and
 * either returns a filled binding or throws. bind can also be used alone on a tree that was
 * inflated elsewhere. All fields are final and set once, so a binding stays tied to the one view
 * tree it was built from.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class JoinGroupInviateLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView chapterInfo;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView readCount;

  @NonNull
  public final TextView shareBottomAppName;

  /**
   * This is the root card itself: bind casts rootView for it instead of searching for a child id,
   * so it and getRoot() return the same object.
   */
  @NonNull
  public final CardView sharePlanDetial;

  @NonNull
  public final TextView title;

  private JoinGroupInviateLayoutBinding(@NonNull CardView rootView, @NonNull TextView chapterInfo,
      @NonNull ImageView imageIcon, @NonNull TextView readCount,
      @NonNull TextView shareBottomAppName, @NonNull CardView sharePlanDetial,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.chapterInfo = chapterInfo;
    this.imageIcon = imageIcon;
    this.readCount = readCount;
    this.shareBottomAppName = shareBottomAppName;
    this.sharePlanDetial = sharePlanDetial;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinGroupInviateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinGroupInviateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // and addView below does the attaching; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.join_group_inviate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinGroupInviateLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out of this block, id
    // still names the missing view; for example, if chapter_info is found but image_icon is not,
    // the exception names image_icon and the later views are never searched.
    missingId: {
      id = R.id.chapter_info;
      TextView chapterInfo = ViewBindings.findChildViewById(rootView, id);
      if (chapterInfo == null) {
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

      id = R.id.share_bottom_app_name;
      TextView shareBottomAppName = ViewBindings.findChildViewById(rootView, id);
      if (shareBottomAppName == null) {
        break missingId;
      }

      CardView sharePlanDetial = (CardView) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a CardView, or this cast throws ClassCastException instead of the
      // missing-view exception.
      return new JoinGroupInviateLayoutBinding((CardView) rootView, chapterInfo, imageIcon,
          readCount, shareBottomAppName, sharePlanDetial, title);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
