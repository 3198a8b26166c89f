/*
 * Concrete data binding for activity_live with no observed fields, so its work is limited to
 * locating views and managing a dirty flag. The static map assigns each view id a slot in the
 * array that mapBindings fills. The public constructor builds that array, and the private one
 * casts each slot to the matching superclass parameter. invalidateAll marks the binding dirty and
 * requests a rebind; executeBindings, when that rebind runs, only clears the flag.
 */
package org.teltabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;

import org.teltabex.app.R;

public class ActivityLiveBindingImpl extends ActivityLiveBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is not listed because mapBindings places the root there, and it becomes mainContent;
    // slots 1 to 13 come from this map.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_live_banner, 1);
    sViewsWithIds.put(R.id.player_view, 2);
    sViewsWithIds.put(R.id.image_live_banner, 3);
    sViewsWithIds.put(R.id.text_live_indicator, 4);
    sViewsWithIds.put(R.id.layout_live_time, 5);
    sViewsWithIds.put(R.id.text_live_time, 6);
    sViewsWithIds.put(R.id.layout_live_desc, 7);
    sViewsWithIds.put(R.id.text_live_desc, 8);
    sViewsWithIds.put(R.id.layout_live_send, 9);
    sViewsWithIds.put(R.id.text_thought_send, 10);
    sViewsWithIds.put(R.id.button_send, 11);
    sViewsWithIds.put(R.id.appbar, 12);
    sViewsWithIds.put(R.id.toolbar, 13);
  }

  public ActivityLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 14 must cover the largest slot index, 13, plus the root at 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the superclass constructor order, not slot order; a slot holding a
    // different view type fails here with ClassCastException.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[12]
        , (Button) bindings[11]
        , (ImageView) bindings[3]
        , (RelativeLayout) bindings[1]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[5]
        , (CoordinatorLayout) bindings[0]
        , (PlayerView) bindings[2]
        , (TextView) bindings[8]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        , (EditText) bindings[10]
        , (Toolbar) bindings[13]
        );
    // Clears the tag the library uses to recognise the layout's root, once mapBindings has read
    // it.
    this.mainContent.setTag(null);
    // Stores this binding on the root view, so the library can return it for that view later.
    setRootTag(root);
    // Leaves the binding pending, so executeBindings runs on the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value counts as pending; a single bit is enough because nothing else is
        // tracked.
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
    // Returns false because no observable fields are registered, which matches the count of 0
    // passed to the superclass.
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
