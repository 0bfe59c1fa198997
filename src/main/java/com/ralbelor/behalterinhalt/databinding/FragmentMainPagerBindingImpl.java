/*
 * Concrete binding for fragment_main_pager that finds its seven id'd views once and has no
 * expressions to evaluate afterwards. mapBindings fills an eight-slot array from the static id
 * table, and slot 0 holds the CoordinatorLayout root. The private constructor casts each slot into
 * the matching superclass field. The other overrides only set, test and clear mDirtyFlags under
 * the object's lock.
 */
package com.ralbelor.behalterinhalt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralbelor.behalterinhalt.R;

/**
 * The layout declares no variables, so a binding pass has nothing to set.
 */
public class FragmentMainPagerBindingImpl extends FragmentMainPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must equal the indexes the private constructor reads. Slot 0 is left
        // for the root.
        sViewsWithIds.put(R.id.drawer_btn, 1);
        sViewsWithIds.put(R.id.purchase_shimmer, 2);
        sViewsWithIds.put(R.id.purchase_btn, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.main_view_pager, 5);
        sViewsWithIds.put(R.id.group_create_sheet, 6);
        sViewsWithIds.put(R.id.group_sheet_container, 7);
    }
    @NonNull
    private final CoordinatorLayout mboundView0;

    public FragmentMainPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMainPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, so the indexes are not in sequence; for
        // example, groupCreateSheet reads slot 6 and purchaseShimmer reads slot 2.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[6]
            , (FrameLayout) bindings[7]
            , (ViewPager2) bindings[5]
            , (TextView) bindings[3]
            , (ShimmerFrameLayout) bindings[2]
            , (TabLayout) bindings[4]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // The root's tag was only used to find it during mapping, so it is cleared here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0 and schedules a pass, so hasPendingBindings stays true until executeBindings
        // clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variables are declared, so the value is ignored for every id and the call returns
        // true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable ever reports a change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // bit 0: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
