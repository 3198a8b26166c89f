/*
 * Binds the fragment_bible_home_view layout, whose root is a ScrollView containing twelve
 * referenced children: search and daily frames, a plan section, several text entries and a
 * RecyclerView. Both inflate methods funnel into bind, which looks the children up one by one and
 * builds the immutable binding only when every one is present. A missing view raises
 * NullPointerException carrying its resource name rather than leaving a null field, so code using
 * the fields can read them without null checks.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class FragmentBibleHomeViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout actionbarSearch;

  @NonNull
  public final RelativeLayout addPlans;

  @NonNull
  public final TextView addPlansFlag;

  @NonNull
  public final FrameLayout bibleDaily;

  @NonNull
  public final TextView bibleFavorite;

  @NonNull
  public final TextView bibleLectionSearch;

  @NonNull
  public final TextView bibleList;

  @NonNull
  public final LinearLayout bibleLlRootview;

  @NonNull
  public final LinearLayout biblePlanLayout;

  @NonNull
  public final TextView bibleTvLasttime;

  @NonNull
  public final TextView bibleTvLasttimeTip;

  @NonNull
  public final RecyclerView recyclerview;

  private FragmentBibleHomeViewBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout actionbarSearch, @NonNull RelativeLayout addPlans,
      @NonNull TextView addPlansFlag, @NonNull FrameLayout bibleDaily,
      @NonNull TextView bibleFavorite, @NonNull TextView bibleLectionSearch,
      @NonNull TextView bibleList, @NonNull LinearLayout bibleLlRootview,
      @NonNull LinearLayout biblePlanLayout, @NonNull TextView bibleTvLasttime,
      @NonNull TextView bibleTvLasttimeTip, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.actionbarSearch = actionbarSearch;
    this.addPlans = addPlans;
    this.addPlansFlag = addPlansFlag;
    this.bibleDaily = bibleDaily;
    this.bibleFavorite = bibleFavorite;
    this.bibleLectionSearch = bibleLectionSearch;
    this.bibleList = bibleList;
    this.bibleLlRootview = bibleLlRootview;
    this.biblePlanLayout = biblePlanLayout;
    this.bibleTvLasttime = bibleTvLasttime;
    this.bibleTvLasttimeTip = bibleTvLasttimeTip;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBibleHomeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBibleHomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams during inflation, but attachment is done separately through
    // addView, which fails with a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bible_home_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBibleHomeViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // The lookup order below decides which id is reported when several views are absent.
    // Reordering these steps changes the error message but not the success case.
    missingId: {
      id = R.id.actionbar_search;
      FrameLayout actionbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionbarSearch == null) {
        break missingId;
      }

      id = R.id.add_plans;
      RelativeLayout addPlans = ViewBindings.findChildViewById(rootView, id);
      if (addPlans == null) {
        break missingId;
      }

      id = R.id.add_plans_flag;
      TextView addPlansFlag = ViewBindings.findChildViewById(rootView, id);
      if (addPlansFlag == null) {
        break missingId;
      }

      id = R.id.bible_daily;
      FrameLayout bibleDaily = ViewBindings.findChildViewById(rootView, id);
      if (bibleDaily == null) {
        break missingId;
      }

      id = R.id.bible_favorite;
      TextView bibleFavorite = ViewBindings.findChildViewById(rootView, id);
      if (bibleFavorite == null) {
        break missingId;
      }

      id = R.id.bible_lection_search;
      TextView bibleLectionSearch = ViewBindings.findChildViewById(rootView, id);
      if (bibleLectionSearch == null) {
        break missingId;
      }

      id = R.id.bible_list;
      TextView bibleList = ViewBindings.findChildViewById(rootView, id);
      if (bibleList == null) {
        break missingId;
      }

      // Despite its name, this LinearLayout is a child found below the root. The binding's actual
      // root is the ScrollView returned by getRoot.
      id = R.id.bible_ll_rootview;
      LinearLayout bibleLlRootview = ViewBindings.findChildViewById(rootView, id);
      if (bibleLlRootview == null) {
        break missingId;
      }

      id = R.id.bible_plan_layout;
      LinearLayout biblePlanLayout = ViewBindings.findChildViewById(rootView, id);
      if (biblePlanLayout == null) {
        break missingId;
      }

      id = R.id.bible_tv_lasttime;
      TextView bibleTvLasttime = ViewBindings.findChildViewById(rootView, id);
      if (bibleTvLasttime == null) {
        break missingId;
      }

      id = R.id.bible_tv_lasttime_tip;
      TextView bibleTvLasttimeTip = ViewBindings.findChildViewById(rootView, id);
      if (bibleTvLasttimeTip == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // Uses the id recyclerview, which is a different resource from recycler_view in the list
      // layout binding. The two cannot be swapped when editing the layouts.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast requires the top element of the
      // layout to be a ScrollView and throws ClassCastException otherwise.
      return new FragmentBibleHomeViewBinding((ScrollView) rootView, actionbarSearch, addPlans,
          addPlansFlag, bibleDaily, bibleFavorite, bibleLectionSearch, bibleList, bibleLlRootview,
          biblePlanLayout, bibleTvLasttime, bibleTvLasttimeTip, recyclerview);
    }
    // id holds the failed lookup. For example, if everything up to bible_plan_layout is found but
    // bible_tv_lasttime is not, the name ends in id/bible_tv_lasttime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
