/*
 * Concrete binding for the change-password layout: it maps the inflated tree into slots once and
 * hands the typed views to ActivityModifyPasswordBinding. mapBindings builds an array indexed by
 * the slot numbers in sViewsWithIds, with the root at 0, and the private constructor casts each
 * slot to its widget type. With no variables or observed fields, binding reduces to a dirty flag
 * that invalidateAll sets and executeBindings clears.
 */
package org.teltabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import org.teltabex.app.R;

public class ActivityModifyPasswordBindingImpl extends ActivityModifyPasswordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Null because the layout has no tracked included layouts, so mapBindings receives no include
    // table.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root; the views with ids take slots 1 to 8 in document order, each
    // TextInputLayout just before its EditText.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.input_origin_psw, 2);
    sViewsWithIds.put(R.id.origin_psw, 3);
    sViewsWithIds.put(R.id.input_new_psw, 4);
    sViewsWithIds.put(R.id.new_psw, 5);
    sViewsWithIds.put(R.id.input_confirm_psw, 6);
    sViewsWithIds.put(R.id.confirm_psw, 7);
    sViewsWithIds.put(R.id.button_commit, 8);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityModifyPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots: the root plus the 8 mapped ids. The map and this count must change together.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityModifyPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass constructor order, not slot order.
    super(bindingComponent, root, 0
        , (Button) bindings[8]
        , (EditText) bindings[7]
        , (TextInputLayout) bindings[6]
        , (TextInputLayout) bindings[4]
        , (TextInputLayout) bindings[2]
        , (EditText) bindings[5]
        , (EditText) bindings[3]
        , (Toolbar) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag on the root once the views are mapped.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty right away so a rebind is scheduled as soon as the object exists;
    // here that pass only resets the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Reads the flag under the same lock that invalidateAll and executeBindings write it with, so a
   * caller on another thread sees a consistent value.
   */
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
   * No observable fields are registered, since the constructor passes a local field count of 0, so
   * no change ever triggers a rebind from here.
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
