/*
 * Abstract binding for the item_calc layout that holds a TextView, two ImageViews and a bindable
 * Calc variable. setCalc is abstract, so the subclass that is returned must store the value in
 * mCalc for getCalc to see it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_calc, and both bind overloads end in ViewDataBinding.bind with the same id. The
 * protected constructor is the only place the view fields are set.
 */
package com.ralbelor.behalterinhalt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbelor.behalterinhalt.R;
import com.ralbelor.behalterinhalt.obj.Calc;

/**
 * Typed handle on the views of R.layout.item_calc and its variable calc, whose name the
 * layout shows.
 */
public abstract class ItemCalcBinding extends ViewDataBinding {
    @NonNull
    public final TextView calcGroup;
    @NonNull
    public final ImageView calcImage;
    @NonNull
    public final ImageView menuBtn;

    /**
     * Set through setCalc; getters read it directly.
     */
    @Bindable
    protected Calc mCalc;

    /**
     * Views are assigned by position, in the order calcGroup, calcImage, menuBtn.
     */
    protected ItemCalcBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView calcGroup, ImageView calcImage, ImageView menuBtn) {
        // The base constructor must run before the fields are set. The local field count is the
        // number of observable slots the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.calcGroup = calcGroup;
        this.calcImage = calcImage;
        this.menuBtn = menuBtn;
    }

    /**
     * Implementations must write calc to mCalc, because getCalc returns that field directly.
     */
    public abstract void setCalc(@Nullable Calc calc);

    @Nullable
    public Calc getCalc() {
        // Returns null until setCalc has stored a value.
        return mCalc;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * params.
     */
    @NonNull
    public static ItemCalcBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCalcBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource is fixed here, so every overload yields a item_calc
        // binding.
        return ViewDataBinding.<ItemCalcBinding>inflateInternal(inflater, R.layout.item_calc, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCalcBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent. The caller must attach the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCalcBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false means the caller must add the returned root to a
        // container.
        return ViewDataBinding.<ItemCalcBinding>inflateInternal(inflater, R.layout.item_calc, null, false, component);
    }

    @NonNull
    public static ItemCalcBinding bind(@NonNull View view) {
        // Expects a view that is the root of item_calc.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCalcBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id passed selects this binding type.
        return (ItemCalcBinding)bind(component, view, R.layout.item_calc);
    }
}
