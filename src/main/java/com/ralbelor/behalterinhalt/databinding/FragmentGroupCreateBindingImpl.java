/*
 * Concrete binding for the group-creation layout. The public constructor has mapBindings walk the
 * inflated tree and fill an array indexed by the slots in sViewsWithIds. The private constructor
 * hands slots 3, 2 and 1 to the parent's three view fields and keeps slot 0 itself. invalidateAll
 * then marks the binding dirty and requests the first rebind.
 */
package com.ralbelor.behalterinhalt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.ralbelor.behalterinhalt.R;

/**
 * No variables, includes or observed fields. A binding pass only clears the dirty flag.
 */
public class FragmentGroupCreateBindingImpl extends FragmentGroupCreateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings looks only for views by id.
        sIncludes = null;
        // Slot 0 is the root. These ids fill slots 1 to 3, which the constructor reads by the
        // same indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_name_input, 1);
        sViewsWithIds.put(R.id.group_cancel, 2);
        sViewsWithIds.put(R.id.create_group_btn, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentGroupCreateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus 3 id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentGroupCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked. The parent takes
        // createGroupBtn first, so the slots go in as 3, 2, 1.
        super(bindingComponent, root, 0
            , (CardView) bindings[3]
            , (TextView) bindings[2]
            , (TextInputEditText) bindings[1]
            );
        // The root has no id, so it is kept here; its tag was only used to find it during mapping.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so it can later be found from the view, for example by
        // DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit, 0x1, stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due; once executeBindings clears the flags, this
            // returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and ignores the value, as no variables exist to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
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
