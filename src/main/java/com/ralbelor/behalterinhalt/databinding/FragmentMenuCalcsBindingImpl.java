/*
 * Maps the inflated fragment_menu_calcs tree into a 20-slot array using an include table and an id
 * table, then passes each slot to the abstract constructor. It registers the included
 * purchase-info binding as a contained child and tracks pending work in the bit mask mDirtyFlags.
 * The layout declares no variables, so executeBindings only clears the flags and runs the child
 * binding. invalidateAll, hasPendingBindings and setLifecycleOwner each act on this binding and
 * then on layoutGoods, so the two stay in step.
 */
package com.ralbelor.behalterinhalt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ralbelor.behalterinhalt.BR;
import com.ralbelor.behalterinhalt.R;

public class FragmentMenuCalcsBindingImpl extends FragmentMenuCalcsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to 20, the same slot count that the public constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The view in slot 1 contains one include of layout_main_purchase_info, and its binding
        // goes into slot 2. That is why slot 2 is cast to LayoutMainPurchaseInfoBinding below.
        sIncludes.setIncludes(1, 
            new String[] {"layout_main_purchase_info"},
            new int[] {2},
            new int[] {R.layout.layout_main_purchase_info});
        // Assigns each view id a fixed slot from 3 to 19. Slots 0 (root), 1 (LinearLayout) and 2
        // (include) have no entry here and are found another way.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rateCardView, 3);
        sViewsWithIds.put(R.id.rateTitle, 4);
        sViewsWithIds.put(R.id.rateDelimeter, 5);
        sViewsWithIds.put(R.id.rateNo, 6);
        sViewsWithIds.put(R.id.rateYes, 7);
        sViewsWithIds.put(R.id.cilindr_card, 8);
        sViewsWithIds.put(R.id.tank_card, 9);
        sViewsWithIds.put(R.id.oval_tank_card, 10);
        sViewsWithIds.put(R.id.cub_card, 11);
        sViewsWithIds.put(R.id.cone_card, 12);
        sViewsWithIds.put(R.id.cil_cone_card, 13);
        sViewsWithIds.put(R.id.slice_cone_card, 14);
        sViewsWithIds.put(R.id.cil_cone_dd_card, 15);
        sViewsWithIds.put(R.id.slice_pyram_card, 16);
        sViewsWithIds.put(R.id.pyram_cub_card, 17);
        sViewsWithIds.put(R.id.spher_card, 18);
        sViewsWithIds.put(R.id.cil_spher_card, 19);
    }
    /**
     * The LinearLayout in slot 1 that hosts the include; it is kept private and is not exposed as
     * a public field.
     */
    @NonNull
    private final LinearLayout mboundView1;

    /**
     * mapBindings walks root once and fills a 20-element array, indexed by the slot numbers set in
     * the static tables.
     */
    public FragmentMenuCalcsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentMenuCalcsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers layoutGoods, which onFieldChange handles as id 0. Each
        // cast index must match the id table: for example cilConeCard comes from slot 13, which is
        // R.id.cil_cone_card.
        super(bindingComponent, root, 1
            , (CardView) bindings[13]
            , (CardView) bindings[15]
            , (CardView) bindings[19]
            , (CardView) bindings[8]
            , (CardView) bindings[12]
            , (ConstraintLayout) bindings[0]
            , (CardView) bindings[11]
            , (LayoutMainPurchaseInfoBinding) bindings[2]
            , (CardView) bindings[10]
            , (CardView) bindings[17]
            , (CardView) bindings[3]
            , (View) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (CardView) bindings[14]
            , (CardView) bindings[16]
            , (CardView) bindings[18]
            , (CardView) bindings[9]
            );
        // Clears the tag that the mapping step used to locate the view, so the tag is not left on
        // the view.
        this.contentMain.setTag(null);
        // Registers layoutGoods as a child so that its pending bindings run from this binding's
        // executeBindings.
        setContainedBinding(this.layoutGoods);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so that a later bind call on the same view can find
        // it.
        setRootTag(root);
        // Runs last, after every field is assigned, because it touches layoutGoods and schedules a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (full rebind). Every read and write of mDirtyFlags happens under
                // this lock.
                mDirtyFlags = 0x2L;
        }
        // The child binding is invalidated as well, so its views refresh on the same pass.
        layoutGoods.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means this binding has work waiting. Even when the mask is 0 the
            // method still returns true if layoutGoods is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutGoods.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout observes the same lifecycle.
        layoutGoods.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the single observed slot, layoutGoods; any other id returns false and triggers
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutGoods((LayoutMainPurchaseInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutGoods(LayoutMainPurchaseInfoBinding LayoutGoods, int fieldId) {
        // Only a BR._all change marks bit 0 and returns true to request a rebind; any other field
        // id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all bits first, then runs the child's pending work; there are no expressions
            // of its own to evaluate.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutGoods);
    }
    // bit 0: layoutGoods changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
