/*
 * Abstract binding for the fragment_saved_groups layout that holds final references to a CardView,
 * a TextView and a RecyclerView. A caller either inflates the layout or wraps a root that is
 * already inflated. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_saved_groups, and both bind overloads end in ViewDataBinding.bind with the
 * same id. The object returned is a concrete subclass such as FragmentSavedGroupsBindingImpl,
 * which fills the fields through the protected constructor. The fields are final and never
 * reassigned.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ralbelor.behalterinhalt.R;

/**
 * Typed handle on the views of R.layout.fragment_saved_groups, each fixed at construction.
 */
public abstract class FragmentSavedGroupsBinding extends ViewDataBinding {
    @NonNull
    public final CardView createGroupBtn;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView groupRecycler;

    /**
     * Views are assigned by position, in the order createGroupBtn, emptyText, groupRecycler.
     */
    protected FragmentSavedGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView createGroupBtn, TextView emptyText, RecyclerView groupRecycler) {
        // The base constructor must run before the fields are set. The local field count is the
        // number of observable slots, and FragmentSavedGroupsBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.createGroupBtn = createGroupBtn;
        this.emptyText = emptyText;
        this.groupRecycler = groupRecycler;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * params.
     */
    @NonNull
    public static FragmentSavedGroupsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, so both paths share the one inflation call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSavedGroupsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource is fixed here, so every overload yields a fragment_saved_groups
        // binding.
        return ViewDataBinding.<FragmentSavedGroupsBinding>inflateInternal(inflater, R.layout.fragment_saved_groups, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSavedGroupsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent. The caller must attach the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSavedGroupsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false means the root gets no parent layout params until
        // the caller adds it to a container.
        return ViewDataBinding.<FragmentSavedGroupsBinding>inflateInternal(inflater, R.layout.fragment_saved_groups, null, false, component);
    }

    @NonNull
    public static FragmentSavedGroupsBinding bind(@NonNull View view) {
        // Expects a view that is the root of fragment_saved_groups.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSavedGroupsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id passed selects this binding type.
        return (FragmentSavedGroupsBinding)bind(component, view, R.layout.fragment_saved_groups);
    }
}
