/*
 * Wires the fragment's views to its fields and routes clicks on seven views to the fragment's
 * handler methods, using ButterKnife's Unbinder contract. The constructor looks up each required
 * view in the source hierarchy, stores some of them in fragment fields, and keeps every clickable
 * view in a private field so its listener can be removed later. unbind reverses both steps and may
 * run only once after construction.
 */
package org.teltabex.app.module.bible;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.teltabex.app.R;

public class BibleHomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings were already cleared.
   */
  private BibleHomeFragment target;

  /**
   * The seven private view fields exist only so unbind can detach the click listeners; apart from
   * the action bar search view, the fragment never receives these views.
   */
  private View actionbarSearchView;

  private View bibleListView;

  private View bibleLectionSearchView;

  private View bibleFavoriteView;

  private View addPlansView;

  private View addPlansFlagView;

  private View bibleLastTimeView;

  public BibleHomeFragment_ViewBinding(final BibleHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.mBibleLasttimeTip = Utils.findRequiredViewAsType(source, R.id.bible_tv_lasttime_tip, "field 'mBibleLasttimeTip'", TextView.class);
    target.mRecyclerViewBiblePlan = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerViewBiblePlan'", RecyclerView.class);
    target.mBiblePlanView = Utils.findRequiredView(source, R.id.bible_plan_layout, "field 'mBiblePlanView'");
    target.mBibleDaily = Utils.findRequiredViewAsType(source, R.id.bible_daily, "field 'mBibleDaily'", FrameLayout.class);
    // This view fills a field and also gets a click handler, so its lookup description names both.
    view = Utils.findRequiredView(source, R.id.actionbar_search, "field 'mSearchView' and method 'onClickBibleLectionSearch'");
    target.mSearchView = view;
    actionbarSearchView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBibleLectionSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.bible_list, "method 'onClickBibleList'");
    bibleListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBibleList();
      }
    });
    // This is a second route into onClickBibleLectionSearch, alongside the action bar search view.
    view = Utils.findRequiredView(source, R.id.bible_lection_search, "method 'onClickBibleLectionSearch'");
    bibleLectionSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBibleLectionSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.bible_favorite, "method 'onClickBibleFavorite'");
    bibleFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBibleFavorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_plans, "method 'onClickBiblePlan'");
    addPlansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBiblePlan();
      }
    });
    // add_plans and add_plans_flag both lead to onClickBiblePlan.
    view = Utils.findRequiredView(source, R.id.add_plans_flag, "method 'onClickBiblePlan'");
    addPlansFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBiblePlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.bible_tv_lasttime, "method 'onClickBibleLastTime'");
    bibleLastTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBibleLastTime();
      }
    });
  }

  @Override
  public void unbind() {
    BibleHomeFragment target = this.target;
    // The first unbind nulls target, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are cleared so the fragment holds no references to views from the released
    // layout.
    target.mBibleLasttimeTip = null;
    target.mRecyclerViewBiblePlan = null;
    target.mBiblePlanView = null;
    target.mBibleDaily = null;
    target.mSearchView = null;

    // Each listener captures target, so it is removed before the view reference is dropped.
    actionbarSearchView.setOnClickListener(null);
    actionbarSearchView = null;
    bibleListView.setOnClickListener(null);
    bibleListView = null;
    bibleLectionSearchView.setOnClickListener(null);
    bibleLectionSearchView = null;
    bibleFavoriteView.setOnClickListener(null);
    bibleFavoriteView = null;
    addPlansView.setOnClickListener(null);
    addPlansView = null;
    addPlansFlagView.setOnClickListener(null);
    addPlansFlagView = null;
    bibleLastTimeView.setOnClickListener(null);
    bibleLastTimeView = null;
  }
}
