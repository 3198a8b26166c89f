/*
 * Concrete binding for the about screen that renders the version name and code into textVersion.
 * Each setter stores its value, sets its bit in mDirtyFlags under the object lock and requests a
 * rebind. executeBindings later copies and clears the flags, formats the version string from
 * resources and sets it on the text view. The static table maps view IDs to slots in the array
 * filled by mapBindings, and the private constructor casts those slots into the parent's fields.
 */
package org.teltabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.teltabex.app.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the bindings array. Slots 0 and 1 (the root layout and the version
        // text) have no entry here, and IDs fill slots 2 to 10, which is why the constructor asks
        // mapBindings for 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.image_icon, 3);
        sViewsWithIds.put(R.id.setting_check_update, 4);
        sViewsWithIds.put(R.id.update_app_url, 5);
        sViewsWithIds.put(R.id.setting_privacy_policy, 6);
        sViewsWithIds.put(R.id.setting_terms, 7);
        sViewsWithIds.put(R.id.setting_comment, 8);
        sViewsWithIds.put(R.id.setting_about, 9);
        sViewsWithIds.put(R.id.tap, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textVersion.setTag(null);
        setRootTag(root);
        // The dirty flags are set to 0x4 so that the first executeBindings writes the version text
        // even before either setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits, but executeBindings treats all three
                // bits alike, so a full rebind still happens.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 and 6 match the IDs the setters pass to notifyPropertyChanged. Any other ID returns
        // false to signal the variable was not handled. A null value for ID 5 throws on the
        // unboxing cast to int.
        if (5 == variableId) {
            setVersionCode((int) variable);
        }
        else if (6 == variableId) {
            setVersionName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVersionCode(int VersionCode) {
        this.mVersionCode = VersionCode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setVersionName(@Nullable String VersionName) {
        this.mVersionName = VersionName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int versionCode = mVersionCode;
        java.lang.String versionName = mVersionName;
        java.lang.String stringVersionversionNameversionCode = null;

        // The 0x7 mask covers all three flags, so a change to either value, or a full invalidate,
        // reformats the string. For example, after setVersionCode alone dirtyFlags is 0x1, and 0x1
        // & 0x7 is nonzero. The version resource receives the name and then the code as format
        // arguments.
        if ((dirtyFlags & 0x7L) != 0) {
            stringVersionversionNameversionCode = textVersion.getResources().getString(R.string.version, versionName, versionCode);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.textVersion, stringVersionversionNameversionCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): versionCode
        flag 1 (0x2L): versionName
        flag 2 (0x4L): null
    flag mapping end*/
}
