/*
 * Concrete data binding for the login layout, with no observed fields, that fills the view fields
 * of ActivityLoginBinding. The static map gives eleven view ids their slots in the array built by
 * mapBindings. The private constructor casts each slot to the superclass parameter it feeds, and
 * wraps the included nation view in its own binding. invalidateAll sets the dirty flag and
 * requests a rebind; executeBindings clears it and has no values to apply.
 */
package org.teltabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.teltabex.app.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 0 and 1 are absent from this map. The root fills slot 0 and emailLoginForm fills slot
    // 1, both found through tags the library reads from the layout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nation, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.image_icon, 4);
    sViewsWithIds.put(R.id.edit_user_name, 5);
    sViewsWithIds.put(R.id.edit_psw, 6);
    sViewsWithIds.put(R.id.btn_forgot_psw, 7);
    sViewsWithIds.put(R.id.btn_login, 8);
    sViewsWithIds.put(R.id.btn_wechat, 9);
    sViewsWithIds.put(R.id.selected_btn, 10);
    sViewsWithIds.put(R.id.privacy_agreement, 11);
    sViewsWithIds.put(R.id.btn_new_user, 12);
  }

  public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen slots cover indexes 0 to 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the superclass constructor order, not slot order. Slot 2 is bound with
    // NationCodeInputLayoutBinding only when its view was found; otherwise that argument is null.
    super(bindingComponent, root, 0
        , (TextView) bindings[7]
        , (Button) bindings[8]
        , (LinearLayout) bindings[12]
        , (ImageView) bindings[9]
        , (EditText) bindings[6]
        , (EditText) bindings[5]
        , (LinearLayout) bindings[1]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[0]
        , bindings[2] != null ? NationCodeInputLayoutBinding.bind((View) bindings[2]) : null
        , (TextView) bindings[11]
        , (ImageView) bindings[10]
        , (Toolbar) bindings[3]
        );
    // Both views were located by tag, so their tags are cleared once mapBindings has used them.
    this.emailLoginForm.setTag(null);
    this.mainContent.setTag(null);
    // Stores this binding on the root, so the library can return it for that view later.
    setRootTag(root);
    // Leaves a pending rebind, so executeBindings runs before the first frame.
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
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // No observed fields are registered, which matches the count of 0 given to the superclass, so
    // no field change ever triggers a rebind.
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
