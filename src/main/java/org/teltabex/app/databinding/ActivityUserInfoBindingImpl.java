/*
 * Concrete binding for the user-info layout: it walks the inflated tree once through mapBindings
 * and passes the typed views to ActivityUserInfoBinding. Each id in sViewsWithIds names the array
 * slot its view lands in, the root takes slot 0, and the private constructor casts every slot to
 * its widget type. No variables or observed fields exist, so invalidateAll only sets mDirtyFlags
 * and requests a rebind, and executeBindings clears it without writing to any view.
 */
package org.teltabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.teltabex.app.R;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root; the views with ids take slots 1 to 8 in document order.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.user_icon, 2);
    sViewsWithIds.put(R.id.layout_nickname, 3);
    sViewsWithIds.put(R.id.user_nickname, 4);
    sViewsWithIds.put(R.id.layout_bind_wx, 5);
    sViewsWithIds.put(R.id.text_wx_bind_status, 6);
    sViewsWithIds.put(R.id.layout_modify_password, 7);
    sViewsWithIds.put(R.id.btn_sign_out, 8);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * The array has 9 entries; slot n holds the view whose id was put with n above, so adding a view
   * means a new id entry, a larger count and a new constructor argument.
   */
  public ActivityUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots: the root plus the 8 mapped ids. The map and this count must change together.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass constructor order, not slot order.
    super(bindingComponent, root, 0
        , (Button) bindings[8]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[6]
        , (Toolbar) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[4]
        );
    // The cast holds only while the layout's root is a LinearLayout; any other root type fails
    // here at construction.
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag on the root once the views are mapped.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty at once so a rebind is scheduled as soon as the object exists; that
    // pass only clears the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  /**
   * Nothing is observed, since the local field count is 0, so no field change ever asks for a
   * rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
