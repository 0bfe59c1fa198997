/*
 * Abstract binding for the group_item layout that holds three views and a bindable Group variable.
 * setGroup is abstract. In GroupItemBindingImpl it stores the value in mGroup, marks it dirty and
 * schedules a rebind, and getGroup returns whatever was last stored. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.group_item, and both bind overloads end in
 * ViewDataBinding.bind with the same id. The returned subclass fills the view fields through the
 * protected constructor.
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
import com.ralbelor.behalterinhalt.obj.Group;

/**
 * Typed handle on the views of R.layout.group_item and its variable group, whose name the
 * layout shows.
 */
public abstract class GroupItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView groupCount;
    @NonNull
    public final TextView groupPos;
    @NonNull
    public final ImageView menuBtn;

    /**
     * Set through setGroup; getters read it directly.
     */
    @Bindable
    protected Group mGroup;

    /**
     * Views are assigned by position, in the order groupCount, groupPos, menuBtn.
     */
    protected GroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView groupCount, TextView groupPos, ImageView menuBtn) {
        // The base constructor must run before the fields are set. GroupItemBindingImpl passes a
        // local field count of 0, because group is not observed for field changes.
        super(_bindingComponent, _root, _localFieldCount);
        this.groupCount = groupCount;
        this.groupPos = groupPos;
        this.menuBtn = menuBtn;
    }

    /**
     * Implementations must write group to mGroup, because getGroup returns that field. Null is
     * accepted, and in GroupItemBindingImpl it leaves the name view with empty text after the next
     * pass.
     */
    public abstract void setGroup(@Nullable Group group);

    @Nullable
    public Group getGroup() {
        // Returns null until setGroup has stored a value.
        return mGroup;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * params.
     */
    @NonNull
    public static GroupItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GroupItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource is fixed here, so every overload yields a group_item
        // binding.
        return ViewDataBinding.<GroupItemBinding>inflateInternal(inflater, R.layout.group_item, root, attachToRoot, component);
    }

    @NonNull
    public static GroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent. The caller must attach the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GroupItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false means the caller must add the returned root to a
        // container.
        return ViewDataBinding.<GroupItemBinding>inflateInternal(inflater, R.layout.group_item, null, false, component);
    }

    @NonNull
    public static GroupItemBinding bind(@NonNull View view) {
        // Expects a view that is the root of group_item.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GroupItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id passed selects this binding type.
        return (GroupItemBinding)bind(component, view, R.layout.group_item);
    }
}
