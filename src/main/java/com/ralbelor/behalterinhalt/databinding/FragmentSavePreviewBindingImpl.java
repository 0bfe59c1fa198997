/*
 * Maps the fragment_save_preview tree into 17 slots (the root plus 16 id-mapped views) and passes
 * them to the abstract constructor. There are no includes, variables or observed fields.
 * mDirtyFlags therefore carries one bit, set by invalidateAll and cleared by executeBindings.
 */
package com.ralbelor.behalterinhalt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.ralbelor.behalterinhalt.R;

public class FragmentSavePreviewBindingImpl extends FragmentSavePreviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout contains no include tags.
        sIncludes = null;
        // Ids map to slots 1 through 16; slot 0 is the root and has no id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.coordinator_layout, 2);
        sViewsWithIds.put(R.id.back_btn, 3);
        sViewsWithIds.put(R.id.title_calc, 4);
        sViewsWithIds.put(R.id.d, 5);
        sViewsWithIds.put(R.id.delimeterTop, 6);
        sViewsWithIds.put(R.id.calc_schema, 7);
        sViewsWithIds.put(R.id.top_data, 8);
        sViewsWithIds.put(R.id.result_data, 9);
        sViewsWithIds.put(R.id.to_group_title, 10);
        sViewsWithIds.put(R.id.prev_group_name, 11);
        sViewsWithIds.put(R.id.group_select, 12);
        sViewsWithIds.put(R.id.group_auto_complete, 13);
        sViewsWithIds.put(R.id.save_cancel, 14);
        sViewsWithIds.put(R.id.save_calc_btn, 15);
        sViewsWithIds.put(R.id.text, 16);
    }

    public FragmentSavePreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 equals the root slot plus the sixteen ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSavePreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 matches onFieldChange returning false. The casts follow the
        // id table; for example, createGroupCont takes slot 0 and coordinatorLayout takes slot 2.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[7]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[5]
            , (View) bindings[6]
            , (AutoCompleteTextView) bindings[13]
            , (TextInputLayout) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (CardView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (AppBarLayout) bindings[1]
            , (TextView) bindings[8]
            );
        // Clears the tag that mapping used to locate the root.
        this.createGroupCont.setTag(null);
        setRootTag(root);
        // Called last, once every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; access to it happens under this lock.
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
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the mask to 0 makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
