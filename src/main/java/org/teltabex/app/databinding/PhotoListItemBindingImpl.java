/*
 * Keeps three bound values (click listener, tag, title) and copies them onto a row's views. Each
 * setter stores its value, sets one bit in mDirtyFlags and asks for a rebind. Later,
 * executeBindings takes and clears the bits under the lock and updates only the views whose bits
 * were set. The lock guards only the flags, so values set from any thread are applied together in
 * one later pass.
 */
package org.teltabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding implementation for a photo list row: shows the title, and puts the click listener
 * and the tag on the root.
 */
public class PhotoListItemBindingImpl extends PhotoListItemBinding {

    /**
     * Both stay null: mapBindings gets no included layouts and no extra id-only views for this
     * layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PhotoListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two binding slots: index 0 is the root layout and 1 is textTitle (tag binding_1).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * Runs after mapBindings has filled the array. The 0 passed to the base is the number of
     * observable fields, which matches onFieldChange always returning false.
     */
    private PhotoListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tags are cleared once the views are mapped; the root's tag is then free for
        // the bound tag variable.
        this.mboundView0.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        // Starts with the all flag set, so the first executeBindings applies every value, even
        // those still null. This also replaces the all-ones start value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the "all" flag; it is covered by each of the masks 0x9, 0xa and 0xc.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, the all flag included, means the views still lag behind the stored
            // values.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown id, so the caller can tell that the variable does not
        // belong to this layout. A value of the wrong type throws ClassCastException from the
        // cast.
        boolean variableSet = true;
        // 1, 3 and 4 are BR.clickListener, BR.tag and BR.title.
        if (1 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setTag((java.lang.String) variable);
        }
        else if (4 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // The bit is set only after the field is written, so a pass that sees the bit also
            // reads the new value.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells the binding's listeners. requestRebind schedules
        // executeBindings, so several setters in a row share one pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setTag(@Nullable java.lang.String Tag) {
        this.mTag = Tag;
        synchronized(this) {
            // Bit 0x2 belongs to this binding's own tag variable; executeBindings writes it to the
            // root view with View.setTag.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Example: after only setTitle, the taken flags are 0x4. Then 0x4 & 0x9 and 0x4 & 0xa are
        // 0, while 0x4 & 0xc is 0x4, so only the title text is set. After invalidateAll the flags
        // are 0x8, and all three branches run.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are read after the flags are cleared and outside the lock, so the view calls
        // never hold it.
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String tag = mTag;
        java.lang.String title = mTitle;
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 4

            this.mboundView0.setTag(tag);
        }
        // A null title makes the text view show no text.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): tag
        flag 2 (0x4L): title
        flag 3 (0x8L): null
    flag mapping end*/
}
