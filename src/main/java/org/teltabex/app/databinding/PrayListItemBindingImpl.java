/*
 * Keeps one list row's click listener and its PrayContent text in step with its views through a
 * bit mask of pending changes. Each setter stores its value, sets its bit under the object lock,
 * notifies its property id and asks for a rebind. executeBindings later copies and clears the
 * mask, then updates only the views whose inputs changed. Bit 0x1 covers the click listener, 0x2
 * the content, and 0x4 forces a full pass.
 */
package org.teltabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.teltabex.app.utils.TimeFormatter;

public class PrayListItemBindingImpl extends PrayListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public PrayListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's four views into an array indexed 0 to 3. This layout
        // has no included layouts and no extra id table, so both are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PrayListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which matches
        // onFieldChange never reacting.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the tags the views carried while they were being mapped.
        this.mboundView0.setTag(null);
        this.textContent.setTag(null);
        this.textTime.setTag(null);
        this.textUsername.setTag(null);
        setRootTag(root);
        // Queues the first full bind so the views show the current values before any setter is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with only the full-refresh bit. For example,
                // executeBindings then sees 0x4: 0x4 & 0x6 and 0x4 & 0x5 are both nonzero, so the
                // listener and all three texts are applied.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is queued but has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 are the same ids these setters pass to notifyPropertyChanged. Any other id
        // returns false to tell the caller this binding has no such variable. A value of the wrong
        // type throws ClassCastException at the cast.
        if (1 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (2 == variableId) {
            setPrayContent((org.teltabex.app.model.PrayContent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Marks only the listener as stale. executeBindings tests this bit through the mask
            // 0x5, so the text views are not rewritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setPrayContent(@Nullable org.teltabex.app.model.PrayContent PrayContent) {
        this.mPrayContent = PrayContent;
        synchronized(this) {
            // Marks only the content as stale. executeBindings tests this bit through the mask
            // 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. A setter that runs during the pass then
        // sets bits for the next pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String prayContentContent = null;
        org.teltabex.app.model.PrayContent prayContent = mPrayContent;
        java.lang.String prayContentNicknameTimeformatterFormatPrayTimePrayContentCreateTime = null;
        java.lang.String prayContentNickname = null;
        java.util.Date prayContentCreateTime = null;

        // 0x6 is the content bit or the full-refresh bit.
        if ((dirtyFlags & 0x6L) != 0) {



                // When the content is null, all three strings stay null, and formatPrayTime is
                // still called with a null time.
                if (prayContent != null) {
                    // read prayContent.content
                    prayContentContent = prayContent.getContent();
                    // read prayContent.createTime
                    prayContentCreateTime = prayContent.getCreateTime();
                    // read prayContent.nickname
                    prayContentNickname = prayContent.getNickname();
                }


                // read TimeFormatter.formatPrayTime(prayContent.createTime)
                prayContentNicknameTimeformatterFormatPrayTimePrayContentCreateTime = TimeFormatter.formatPrayTime(prayContentCreateTime);
        }
        // 0x5 is the listener bit or the full-refresh bit. For example, after only setPrayContent
        // the mask is 0x2, and 0x2 & 0x5 = 0, so the listener is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textContent, prayContentContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTime, prayContentNicknameTimeformatterFormatPrayTimePrayContentCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textUsername, prayContentNickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): prayContent
        flag 2 (0x4L): null
    flag mapping end*/
}
