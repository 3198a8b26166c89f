/*
 * Binds the history_recoder_activity layout: a LinearLayout root with article and play text views,
 * an ExpandableListView and a Toolbar. Either inflate overload produces the view and delegates to
 * bind. bind returns a binding only once all four children are found. A missing child raises
 * NullPointerException carrying that child's resource name.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class HistoryRecoderActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView article;

  @NonNull
  public final ExpandableListView expandlist;

  @NonNull
  public final TextView play;

  @NonNull
  public final Toolbar toolbar;

  private HistoryRecoderActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView article,
      @NonNull ExpandableListView expandlist, @NonNull TextView play, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.article = article;
    this.expandlist = expandlist;
    this.play = play;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryRecoderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view with no parent layout parameters, suitable when the root is
    // installed later, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryRecoderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root rather than the parent. Any attaching
    // is done explicitly afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.history_recoder_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryRecoderActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break leaves id pointing at the failed
    // lookup. With article and expandlist present but play absent, the exception names R.id.play
    // and toolbar is not looked up.
    missingId: {
      id = R.id.article;
      TextView article = ViewBindings.findChildViewById(rootView, id);
      if (article == null) {
        break missingId;
      }

      id = R.id.expandlist;
      ExpandableListView expandlist = ViewBindings.findChildViewById(rootView, id);
      if (expandlist == null) {
        break missingId;
      }

      id = R.id.play;
      TextView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      // The Toolbar is looked up like the other children, so a toolbar outside the root's subtree
      // counts as missing.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new HistoryRecoderActivityBinding((LinearLayout) rootView, article, expandlist, play,
          toolbar);
    }
    // Resolves the recorded id to its resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
