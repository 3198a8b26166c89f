/*
 * Connects LiveCard's six bound fields (splash image, share button, title, live status view,
 * banner pager and dot container) to views in the inflated layout, and clears them on unbind. The
 * constructor binds the base views first. The live and scheduled layouts are not bound here;
 * LiveCard looks those up itself in initView.
 */
package org.teltabex.app.fragment.maincard;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import org.teltabex.app.R;
import org.teltabex.app.view.LiveStatusView;

public class LiveCard_ViewBinding extends AbsCardView_ViewBinding {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private LiveCard target;

  public LiveCard_ViewBinding(LiveCard target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails straight away if the layout lacks the id or the view has another type, so
    // the card's fields are all non-null once this constructor returns.
    target.imageViewSplash = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageViewSplash'", ImageView.class);
    target.mBtnShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mBtnShare'", Button.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLive = Utils.findRequiredViewAsType(source, R.id.text_live, "field 'mLive'", LiveStatusView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_banner, "field 'mViewPager'", ViewPager.class);
    target.mLayoutScheduledPagerPoint = Utils.findRequiredViewAsType(source, R.id.llayout_dot, "field 'mLayoutScheduledPagerPoint'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveCard target = this.target;
    // Unbinding twice fails here rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewSplash = null;
    target.mBtnShare = null;
    target.mTitle = null;
    target.mLive = null;
    target.mViewPager = null;
    target.mLayoutScheduledPagerPoint = null;

    // The base binding clears its fields only after this subclass's fields are gone.
    super.unbind();
  }
}
