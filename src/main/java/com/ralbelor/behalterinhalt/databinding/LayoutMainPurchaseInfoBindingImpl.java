/*
 * Concrete binding for the banner layout. The constructor maps the four views once, passes the
 * card and the two buttons to the parent, clears the root's tag and calls invalidateAll. A binding
 * pass only clears the dirty flag. hasPendingBindings is therefore true from construction until
 * the first pass, and false afterwards until invalidateAll runs again.
 */
package com.ralbelor.behalterinhalt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralbelor.behalterinhalt.R;

/**
 * The layout declares no variables, so a binding pass has nothing to set.
 */
public class LayoutMainPurchaseInfoBindingImpl extends LayoutMainPurchaseInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root takes slot 0, and these ids fill slots 1 to 3. The casts in the constructor
        // read the slots by the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.purchase_main_info, 1);
        sViewsWithIds.put(R.id.close_subs_info_btn, 2);
        sViewsWithIds.put(R.id.purchase_try_btn, 3);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public LayoutMainPurchaseInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root and the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutMainPurchaseInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since there is nothing observable to watch.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (CardView) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag that was used only to find the root during mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and setting it asks for a full pass.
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
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass. No view changes.
            mDirtyFlags = 0;
        }
    }
    // bit 0: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
