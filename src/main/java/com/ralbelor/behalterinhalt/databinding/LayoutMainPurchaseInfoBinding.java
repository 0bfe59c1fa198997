/*
 * Abstract binding for the subscription banner layout. It holds final typed references to the card
 * and its two text buttons. Its static inflate and bind methods create the concrete subclass
 * through ViewDataBinding's helpers. The overloads without a component pass DataBindingUtil's
 * default component on to the deprecated overloads that do the work, so both paths reach the same
 * layout resource.
 */
package com.ralbelor.behalterinhalt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbelor.behalterinhalt.R;

/**
 * Typed handle on the views of R.layout.layout_main_purchase_info, the subscription banner of the calcs tab.
 */
public abstract class LayoutMainPurchaseInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView closeSubsInfoBtn;
    @NonNull
    public final CardView purchaseMainInfo;
    @NonNull
    public final TextView purchaseTryBtn;

    /**
     * Called by the concrete subclass after it has mapped the views. Each field is set once here
     * and never reassigned.
     */
    protected LayoutMainPurchaseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView closeSubsInfoBtn, CardView purchaseMainInfo, TextView purchaseTryBtn) {
        // The local field count tells the base class how many observable fields to track. The
        // concrete subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeSubsInfoBtn = closeSubsInfoBtn;
        this.purchaseMainInfo = purchaseMainInfo;
        this.purchaseTryBtn = purchaseTryBtn;
    }

    /**
     * root supplies the layout params, and with attachToRoot true the new view is also added to
     * root.
     */
    @NonNull
    public static LayoutMainPurchaseInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutMainPurchaseInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutMainPurchaseInfoBinding>inflateInternal(inflater, R.layout.layout_main_purchase_info, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutMainPurchaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, so callers need not supply one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutMainPurchaseInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent and attachToRoot false, the banner is inflated detached from any view
        // group.
        return ViewDataBinding.<LayoutMainPurchaseInfoBinding>inflateInternal(inflater, R.layout.layout_main_purchase_info, null, false, component);
    }

    @NonNull
    public static LayoutMainPurchaseInfoBinding bind(@NonNull View view) {
        // For a view that is already inflated, e.g. one found inside another layout, instead of a
        // new inflation.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutMainPurchaseInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind builds the binding for this layout id over the existing view. The result
        // is cast to this class.
        return (LayoutMainPurchaseInfoBinding)bind(component, view, R.layout.layout_main_purchase_info);
    }
}
