/*
 * Abstract binding for the fragment_group_saved layout that holds final references to an
 * ImageView, a RecyclerView and a TextView. A caller either inflates the layout or wraps a root
 * that is already inflated. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_group_saved, and both bind overloads end in ViewDataBinding.bind with the same
 * id. The object returned is a concrete subclass such as FragmentGroupSavedBindingImpl, which
 * fills the fields through the protected constructor. The fields are final, so a caller may keep
 * them for as long as it keeps the binding.
 */
package com.ralbelor.behalterinhalt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbelor.behalterinhalt.R;

/**
 * Typed handle on the views of R.layout.fragment_group_saved, each fixed at construction.
 */
public abstract class FragmentGroupSavedBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final RecyclerView calcRecycler;
    @NonNull
    public final TextView emptyText;

    /**
     * Views are assigned by position, in the order backBtn, calcRecycler, emptyText.
     */
    protected FragmentGroupSavedBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backBtn, RecyclerView calcRecycler, TextView emptyText) {
        // The base constructor must run before the fields are set. The local field count is the
        // number of observable slots the subclass tracks, and FragmentGroupSavedBindingImpl passes
        // 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.calcRecycler = calcRecycler;
        this.emptyText = emptyText;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * params.
     */
    @NonNull
    public static FragmentGroupSavedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, so both paths share the one inflation call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGroupSavedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource is fixed here, so every overload yields a fragment_group_saved
        // binding.
        return ViewDataBinding.<FragmentGroupSavedBinding>inflateInternal(inflater, R.layout.fragment_group_saved, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentGroupSavedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent. The caller must attach the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGroupSavedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false means the root gets no parent layout params until
        // the caller adds it to a container.
        return ViewDataBinding.<FragmentGroupSavedBinding>inflateInternal(inflater, R.layout.fragment_group_saved, null, false, component);
    }

    @NonNull
    public static FragmentGroupSavedBinding bind(@NonNull View view) {
        // Expects a view that is the root of fragment_group_saved.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGroupSavedBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id passed selects this binding type.
        return (FragmentGroupSavedBinding)bind(component, view, R.layout.fragment_group_saved);
    }
}
