/*
 * Maps the fragment_save_calc tree into 11 slots (the root plus 10 id-mapped views) and passes
 * them to the abstract constructor. The layout has no includes, no variables and no observed
 * fields. For that reason mDirtyFlags uses a single bit, executeBindings only clears it, and
 * onFieldChange never requests a rebind.
 */
package com.ralbelor.behalterinhalt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralbelor.behalterinhalt.R;

public class FragmentSaveCalcBindingImpl extends FragmentSaveCalcBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout contains no include tags.
        sIncludes = null;
        // Ids map to slots 1 through 10; slot 0 is the root, which has no id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.save_title, 1);
        sViewsWithIds.put(R.id.calc_name, 2);
        sViewsWithIds.put(R.id.calc_name_input, 3);
        sViewsWithIds.put(R.id.to_group_title, 4);
        sViewsWithIds.put(R.id.group_select, 5);
        sViewsWithIds.put(R.id.group_auto_complete, 6);
        sViewsWithIds.put(R.id.to_group_desc, 7);
        sViewsWithIds.put(R.id.save_cancel, 8);
        sViewsWithIds.put(R.id.save_calc_btn, 9);
        sViewsWithIds.put(R.id.text, 10);
    }

    public FragmentSaveCalcBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 equals the root slot plus the ten ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSaveCalcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which returns false for every id.
        super(bindingComponent, root, 0
            , (TextInputLayout) bindings[2]
            , (TextInputEditText) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (AutoCompleteTextView) bindings[6]
            , (TextInputLayout) bindings[5]
            , (CardView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            );
        // Clears the tag that mapping used to locate the root.
        this.createGroupCont.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the first scheduled rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; reads and writes of mDirtyFlags happen under this lock.
                mDirtyFlags = 0x1L;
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
        // Returns true for any id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the mask to 0 so hasPendingBindings reports false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
