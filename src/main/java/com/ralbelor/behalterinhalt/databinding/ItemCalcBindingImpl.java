/*
 * Binds one Calc to an item row. setCalc stores the object, sets dirty bit 0 and asks for a
 * rebind; executeBindings later copies the calc's name into the TextView in slot 1. The
 * constructor maps the five views once, passes three of them to the parent's fields, clears the
 * tags used to find them, and calls invalidateAll so the row is bound before it is first drawn.
 * The dirty-flag word is shared by the setters and the binding pass, and every read or write of it
 * happens under the object's lock.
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
import com.ralbelor.behalterinhalt.obj.Calc;

/**
 * One variable, calc. The layout binds the calc's name to the untitled TextView in slot 1; the
 * other rows are filled by the adapter.
 */
public class ItemCalcBindingImpl extends ItemCalcBinding  {

    /**
     * Null because the layout has no include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slot 1 the view tagged binding_1. These ids fill slots 2 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.calc_image, 2);
        sViewsWithIds.put(R.id.calc_group, 3);
        sViewsWithIds.put(R.id.menu_btn, 4);
    }
    /**
     * Root of the row. It is kept here because the parent class exposes no field for it.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public ItemCalcBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root, the bound name view and 3 id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCalcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: calc is a plain object, not an observable.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            );
        // Both tags were only used to find the views during mapping.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding, so DataBindingUtil can find the binding again from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Same lock as setCalc and executeBindings, so a flag set on another thread is never lost.
        synchronized(this) {
                // Bit 1 is the full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is owed. The field starts as all ones, so this is true from
            // construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than BR.calc return false, which tells the caller that this layout has no such
        // variable. The object passed in is then ignored.
        boolean variableSet = true;
        if (BR.calc == variableId) {
            setCalc((Calc) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCalc(@Nullable Calc calc) {
        // The field is written before the dirty bit is set. The pass that the bit triggers
        // therefore reads the new calc.
        this.mCalc = calc;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.calc);
        // Schedules executeBindings rather than running it now. Several setCalc calls before the
        // next frame end in one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no change can come in here and the result is always
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A setCalc that arrives while the
        // pass runs sets a new bit and causes a new rebind instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Calc calc = mCalc;
        // If calc is null, calcName stays null and the name view's text is cleared.
        String calcName = null;

        // 0x3 covers both bits. For example, 0x1 after setCalc, 0x2 after invalidateAll and the
        // initial all-ones value all pass, so the name is read in each case.
        if ((dirtyFlags & 0x3L) != 0) {

                if (calc != null) {
                    // read calc.name
                    calcName = calc.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView1, calcName);
        }
    }
    // bit 0: calc changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
