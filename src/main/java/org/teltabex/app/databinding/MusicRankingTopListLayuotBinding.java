/*
 * Wraps the LinearLayout root of the music_ranking_top_list_layuot resource so it can be handled
 * as a ViewBinding. Inflating creates the tree and hands it to bind, which rejects null and casts;
 * no children are bound.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.teltabex.app.R;

public final class MusicRankingTopListLayuotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MusicRankingTopListLayuotBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicRankingTopListLayuotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicRankingTopListLayuotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself, which bind casts. When attachToParent is
    // true, a non-null parent must be given for the addView call below.
    View root = inflater.inflate(R.layout.music_ranking_top_list_layuot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicRankingTopListLayuotBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and produce a binding whose getRoot
    // returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MusicRankingTopListLayuotBinding((LinearLayout) rootView);
  }
}
