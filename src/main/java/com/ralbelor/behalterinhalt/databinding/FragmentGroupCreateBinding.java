/*
 * Abstract binding for the group-creation layout, giving callers the card button, cancel text and
 * name input as public fields. The static inflate and bind methods all end in ViewDataBinding
 * calls that take R.layout.fragment_group_create and return a binding of this type. The
 * non-deprecated overloads only add the default binding component and delegate to a deprecated
 * overload that takes a component. Subclasses pass the three views to the protected constructor.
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

import com.google.android.material.textfield.TextInputEditText;
import com.ralbelor.behalterinhalt.R;

/**
 * Typed handle on the views of R.layout.fragment_group_create, each fixed at construction.
 */
public abstract class FragmentGroupCreateBinding extends ViewDataBinding {
    @NonNull
    public final CardView createGroupBtn;
    @NonNull
    public final TextView groupCancel;
    @NonNull
    public final TextInputEditText groupNameInput;

    /**
     * Views are assigned by position, in the order createGroupBtn, groupCancel, groupNameInput.
     */
    protected FragmentGroupCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView createGroupBtn, TextView groupCancel, TextInputEditText groupNameInput) {
        // _localFieldCount is the number of observable fields the subclass tracks, handed to
        // ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.createGroupBtn = createGroupBtn;
        this.groupCancel = groupCancel;
        this.groupNameInput = groupNameInput;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * params.
     */
    @NonNull
    public static FragmentGroupCreateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Only the overload that takes a component does the inflating; this one just supplies the
        // default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGroupCreateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource is fixed here, so every overload yields a fragment_group_create
        // binding.
        return ViewDataBinding.<FragmentGroupCreateBinding>inflateInternal(inflater, R.layout.fragment_group_create, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentGroupCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent. The caller must attach the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGroupCreateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false, the root view gets no layout params until it
        // is added to a parent.
        return ViewDataBinding.<FragmentGroupCreateBinding>inflateInternal(inflater, R.layout.fragment_group_create, null, false, component);
    }

    @NonNull
    public static FragmentGroupCreateBinding bind(@NonNull View view) {
        // Expects a view that is the root of fragment_group_create.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGroupCreateBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id passed selects this binding type.
        return (FragmentGroupCreateBinding)bind(component, view, R.layout.fragment_group_create);
    }
}
