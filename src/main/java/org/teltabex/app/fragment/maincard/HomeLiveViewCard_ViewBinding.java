/*
 * Connects HomeLiveViewCard's bound RecyclerView field to the inflated layout through ButterKnife
 * and clears it again on unbind.
 */
package org.teltabex.app.fragment.maincard;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import org.teltabex.app.R;

public class HomeLiveViewCard_ViewBinding extends AbsCardView_ViewBinding {
  private HomeLiveViewCard target;

  @UiThread
  public HomeLiveViewCard_ViewBinding(HomeLiveViewCard target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks recycler_view or that view is not a RecyclerView.
    target.tableScrollView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'tableScrollView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeLiveViewCard target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableScrollView = null;

    super.unbind();
  }
}
