/*
 * The constructor lets the base binding fill the base card's fields first, then sets mViewPager.
 * unbind does the reverse: it clears this class's field and only then lets the base clear its own.
 */
package org.teltabex.app.fragment.maincard;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import org.teltabex.app.R;

/**
 * Binds NewsCard's banner pager from the inflated card view, after the base card's title views.
 */
public class NewsCard_ViewBinding extends AbsCardView_ViewBinding {
  private NewsCard target;

  @UiThread
  public NewsCard_ViewBinding(NewsCard target, View source) {
    super(target, source);

    this.target = target;

    // Throws if view_pager_banner is absent or is not a ViewPager; the quoted field name appears
    // in that error message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_banner, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewsCard target = this.target;
    // unbind may run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    super.unbind();
  }
}
