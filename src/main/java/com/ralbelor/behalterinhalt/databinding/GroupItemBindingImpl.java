/*
 * Concrete binding for group_item that shows the bound Group's name in the TextView without an id
 * and leaves the id'd views to other code. mapBindings fills five slots: the root, that TextView
 * and the three id'd views. setGroup stores the value, sets bit 0 and schedules a pass, while
 * invalidateAll sets bit 1. executeBindings copies and clears the flags, and then, if either bit
 * was set, reads the name and writes it to the view.
 */
package com.ralbelor.behalterinhalt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralbelor.behalterinhalt.BR;
import com.ralbelor.behalterinhalt.R;
import com.ralbelor.behalterinhalt.obj.Group;

/**
 * One variable, group. The layout binds the group's name to the untitled TextView in slot 1; the
 * other rows are filled by the adapter.
 */
public class GroupItemBindingImpl extends GroupItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slot 1 the view tagged binding_1. These ids fill slots 2 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_pos, 2);
        sViewsWithIds.put(R.id.group_count, 3);
        sViewsWithIds.put(R.id.menu_btn, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public GroupItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root, the bound name view and 3 id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GroupItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: group is a plain object, not an observable.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[4]
            );
        // Both tags were only used to find the views during mapping.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full rebind.
                mDirtyFlags = 0x2L;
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
        // Only BR.group is handled. Any other id returns false and leaves the state unchanged.
        boolean variableSet = true;
        if (BR.group == variableId) {
            setGroup((Group) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroup(@Nullable Group group) {
        // The field is written before the flag is set, so the pass that this call schedules reads
        // the new value.
        this.mGroup = group;
        synchronized(this) {
            // OR keeps a full-rebind bit that is still pending. On a fresh binding, whose flags
            // are 0x2, this call makes them 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property listeners that group changed. The view text itself changes
        // only in the scheduled pass.
        notifyPropertyChanged(BR.group);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because, with 0 local fields, there is no field id to handle.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under one lock. A setGroup that arrives during this
            // pass sets its bit again and schedules another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Group group = mGroup;
        String groupName = null;

        // 0x3 covers both bits. For example, after setGroup(null) on a fresh binding the flags are
        // 0x3, groupName stays null and the view ends up with empty text.
        if ((dirtyFlags & 0x3L) != 0) {

                if (group != null) {
                    // read group.name
                    groupName = group.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView1, groupName);
        }
    }
    // bit 0: group changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
