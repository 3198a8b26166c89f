/*
 * Concrete binding for the prayer-wall layout: mapBindings walks the inflated tree once, placing
 * the root in slot 0 and each view listed in sViewsWithIds in its slot, and the private
 * constructor casts the slots and hands them to ActivityPrayBinding. The layout declares no
 * variables and observes no fields, so the rebind cycle only moves mDirtyFlags between 1, pending,
 * and 0, done, without touching any view.
 */
package org.teltabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.teltabex.app.R;

public class ActivityPrayBindingImpl extends ActivityPrayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root; the views with ids take slots 1 to 6 in document order.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.pray_tip_text, 2);
    sViewsWithIds.put(R.id.pray_noti_text, 3);
    sViewsWithIds.put(R.id.swiperefresh, 4);
    sViewsWithIds.put(R.id.recyclerview, 5);
    sViewsWithIds.put(R.id.button_send, 6);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityPrayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root plus the 6 mapped ids. The map and this count must change together.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityPrayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass constructor order, not slot order.
    super(bindingComponent, root, 0
        , (Button) bindings[6]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[2]
        , (RecyclerView) bindings[5]
        , (SwipeRefreshLayout) bindings[4]
        , (Toolbar) bindings[1]
        );
    // The cast holds only while the layout's root is a LinearLayout; any other root type fails
    // here at construction.
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag on the root once the views are mapped.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single flag bit standing for all bindings; there are no finer bits because nothing
        // else is bound.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // This layout declares no variables, so there is nothing to store.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  /**
   * Runs when a scheduled rebind executes; with nothing bound it only records that no work
   * remains.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
