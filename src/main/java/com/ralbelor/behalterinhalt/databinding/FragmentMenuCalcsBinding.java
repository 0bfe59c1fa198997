/*
 * Gives typed access to the views of the fragment_menu_calcs layout, which holds a root
 * ConstraintLayout, a set of clickable cards, a rating prompt (title, divider, yes and no labels)
 * and the binding of an included purchase-info layout. Callers get an instance from one of the
 * static inflate or bind factories. Each factory resolves the layout id through ViewDataBinding
 * and, when no component is given, uses DataBindingUtil's default component. The concrete subclass
 * finds each view in the inflated tree and passes it to the protected constructor, which stores it
 * in a final field.
 */
package com.ralbelor.behalterinhalt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbelor.behalterinhalt.R;

public abstract class FragmentMenuCalcsBinding extends ViewDataBinding {
    @NonNull
    public final CardView cilConeCard;
    @NonNull
    public final CardView cilConeDdCard;
    @NonNull
    public final CardView cilSpherCard;
    @NonNull
    public final CardView cilindrCard;
    @NonNull
    public final CardView coneCard;
    /**
     * The root of the layout; the subclass reads it from slot 0 of its mapped view array.
     */
    @NonNull
    public final ConstraintLayout contentMain;
    @NonNull
    public final CardView cubCard;
    /**
     * Not a view but the child binding of the included layout; reach the included views through
     * this object.
     */
    @NonNull
    public final LayoutMainPurchaseInfoBinding layoutGoods;
    @NonNull
    public final CardView ovalTankCard;
    @NonNull
    public final CardView pyramCubCard;
    @NonNull
    public final CardView rateCardView;
    /**
     * Typed as plain View, so only the base View API is available on the divider.
     */
    @NonNull
    public final View rateDelimeter;
    @NonNull
    public final TextView rateNo;
    @NonNull
    public final TextView rateTitle;
    @NonNull
    public final TextView rateYes;
    @NonNull
    public final CardView sliceConeCard;
    @NonNull
    public final CardView slicePyramCard;
    @NonNull
    public final CardView spherCard;
    @NonNull
    public final CardView tankCard;

    /**
     * _localFieldCount tells the base class how many observable slots to track, and the subclass
     * passes 1 for layoutGoods. The view parameters come in the same order as the fields. Many of
     * them share the CardView type, so passing two of them in swapped order would still compile
     * and would bind the wrong card.
     */
    protected FragmentMenuCalcsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cilConeCard, CardView cilConeDdCard, CardView cilSpherCard, CardView cilindrCard,
        CardView coneCard, ConstraintLayout contentMain, CardView cubCard,
        LayoutMainPurchaseInfoBinding layoutGoods, CardView ovalTankCard, CardView pyramCubCard,
        CardView rateCardView, View rateDelimeter, TextView rateNo, TextView rateTitle,
        TextView rateYes, CardView sliceConeCard, CardView slicePyramCard, CardView spherCard,
        CardView tankCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cilConeCard = cilConeCard;
        this.cilConeDdCard = cilConeDdCard;
        this.cilSpherCard = cilSpherCard;
        this.cilindrCard = cilindrCard;
        this.coneCard = coneCard;
        this.contentMain = contentMain;
        this.cubCard = cubCard;
        this.layoutGoods = layoutGoods;
        this.ovalTankCard = ovalTankCard;
        this.pyramCubCard = pyramCubCard;
        this.rateCardView = rateCardView;
        this.rateDelimeter = rateDelimeter;
        this.rateNo = rateNo;
        this.rateTitle = rateTitle;
        this.rateYes = rateYes;
        this.sliceConeCard = sliceConeCard;
        this.slicePyramCard = slicePyramCard;
        this.spherCard = spherCard;
        this.tankCard = tankCard;
    }

    /**
     * When attachToRoot is true the inflated view is added to root. When it is false, root still
     * provides layout parameters.
     */
    @NonNull
    public static FragmentMenuCalcsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated; it lets a caller supply its own binding component. inflateInternal
     * inflates R.layout.fragment_menu_calcs and returns the binding registered for that layout id.
     */
    @NonNull
    @Deprecated
    public static FragmentMenuCalcsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMenuCalcsBinding>inflateInternal(inflater, R.layout.fragment_menu_calcs, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent by going through the component overload, which passes a null root
     * and false for attachToRoot.
     */
    @NonNull
    public static FragmentMenuCalcsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMenuCalcsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root with attachToRoot false gives a detached view with no parent layout
        // parameters.
        return ViewDataBinding.<FragmentMenuCalcsBinding>inflateInternal(inflater, R.layout.fragment_menu_calcs, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from fragment_menu_calcs, so no new inflation
     * happens.
     */
    @NonNull
    public static FragmentMenuCalcsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMenuCalcsBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a ViewDataBinding; the cast holds because the layout id selects
        // this binding type.
        return (FragmentMenuCalcsBinding)bind(component, view, R.layout.fragment_menu_calcs);
    }
}
