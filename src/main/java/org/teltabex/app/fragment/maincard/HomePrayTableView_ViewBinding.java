/*
 * Wires HomePrayTableView's three bound views (list, send button and content cell) to the inflated
 * layout through ButterKnife. On unbind it releases them before the base class releases its own.
 */
package org.teltabex.app.fragment.maincard;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import org.teltabex.app.R;

public class HomePrayTableView_ViewBinding extends AbsCardView_ViewBinding {
  private HomePrayTableView target;

  @UiThread
  public HomePrayTableView_ViewBinding(HomePrayTableView target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing from the layout; the list is also type-checked as a
    // RecyclerView.
    target.tableList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'tableList'", RecyclerView.class);
    target.enterEditPary = Utils.findRequiredView(source, R.id.button_send, "field 'enterEditPary'");
    target.contentCell = Utils.findRequiredView(source, R.id.content, "field 'contentCell'");
  }

  @Override
  public void unbind() {
    HomePrayTableView target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableList = null;
    target.enterEditPary = null;
    target.contentCell = null;

    super.unbind();
  }
}
