/*
 * Connects MusicCard's bound RecyclerView field to the inflated layout through ButterKnife and
 * clears it on unbind before the base class clears its own.
 */
package org.teltabex.app.fragment.maincard;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import org.teltabex.app.R;

public class MusicCard_ViewBinding extends AbsCardView_ViewBinding {
  private MusicCard target;

  @UiThread
  public MusicCard_ViewBinding(MusicCard target, View source) {
    super(target, source);

    this.target = target;

    // Throws if recyclerview is missing or is not a RecyclerView.
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mLayoutContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MusicCard target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutContent = null;

    super.unbind();
  }
}
