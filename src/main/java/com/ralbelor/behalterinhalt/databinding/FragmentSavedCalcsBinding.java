/*
 * Gives typed access to the three views of the fragment_saved_calcs layout: a root
 * ConstraintLayout, a text label and a RecyclerView. Callers get an instance from the static
 * inflate or bind factories. Each factory resolves R.layout.fragment_saved_calcs through
 * ViewDataBinding and uses DataBindingUtil's default component when none is given.
 */
package com.ralbelor.behalterinhalt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbelor.behalterinhalt.R;

public abstract class FragmentSavedCalcsBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentMain;
    /**
     * A TextView held next to the list; which of the two is visible is decided outside this class.
     */
    @NonNull
    public final TextView emptyText;
    /**
     * Items come from an adapter set on this RecyclerView elsewhere, not through the binding.
     */
    @NonNull
    public final RecyclerView savedCalcRecycler;

    /**
     * Stores the three views passed in by a concrete subclass, in field order.
     */
    protected FragmentSavedCalcsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout contentMain, TextView emptyText, RecyclerView savedCalcRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentMain = contentMain;
        this.emptyText = emptyText;
        this.savedCalcRecycler = savedCalcRecycler;
    }

    /**
     * attachToRoot true adds the view to root; when it is false, root only provides layout
     * parameters.
     */
    @NonNull
    public static FragmentSavedCalcsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated, for callers that supply their own binding component.
     */
    @NonNull
    @Deprecated
    public static FragmentSavedCalcsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSavedCalcsBinding>inflateInternal(inflater, R.layout.fragment_saved_calcs, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent by going through the component overload.
     */
    @NonNull
    public static FragmentSavedCalcsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSavedCalcsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root and false give a detached view.
        return ViewDataBinding.<FragmentSavedCalcsBinding>inflateInternal(inflater, R.layout.fragment_saved_calcs, null, false, component);
    }

    /**
     * Binds a view already inflated from fragment_saved_calcs.
     */
    @NonNull
    public static FragmentSavedCalcsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSavedCalcsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id selects this binding type.
        return (FragmentSavedCalcsBinding)bind(component, view, R.layout.fragment_saved_calcs);
    }
}
