/*
 * Concrete subclass of FragmentSavedCalcsBinding that maps a ConstraintLayout root, a TextView and
 * a RecyclerView into the superclass and then has nothing to bind. mapBindings fills a three-slot
 * array from the static id table, and the private constructor passes all three slots on. It keeps
 * no separate root field, because the root itself is passed on as contentMain. After construction,
 * the dirty-flag methods only set, test and clear mDirtyFlags under the object's lock.
 */
package com.ralbelor.behalterinhalt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbelor.behalterinhalt.R;

/**
 * No variables, includes or observed fields. A binding pass only clears the dirty flag.
 */
public class FragmentSavedCalcsBindingImpl extends FragmentSavedCalcsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root (contentMain). These ids fill slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_text, 1);
        sViewsWithIds.put(R.id.saved_calc_recycler, 2);
    }

    public FragmentSavedCalcsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus two id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSavedCalcsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 holds the root, which goes in as the first view and so becomes contentMain. Slots
        // 1 and 2 follow the id table.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (RecyclerView) bindings[2]
            );
        // The root tag was only used to find it during mapping.
        this.contentMain.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit, 0x1, stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block, because the lock only guards the flag write.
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
        // No variables are declared, so the value is ignored for every id and the call returns
        // true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable ever reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to bind, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    /**
     * Overwritten with 0x1 by invalidateAll() before the constructor returns.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
