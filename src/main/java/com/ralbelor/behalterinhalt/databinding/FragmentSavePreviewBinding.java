/*
 * Gives typed access to the views of the fragment_save_preview layout: an app bar with a back
 * button and a title, images, several text fields for data, a group dropdown in its layout, a save
 * card and a cancel label, under a root ConstraintLayout. The static inflate and bind factories
 * return an instance. Each factory resolves R.layout.fragment_save_preview through
 * ViewDataBinding, and the overloads without a component use DataBindingUtil's default. A concrete
 * subclass fills the final fields by passing views to the protected constructor in declaration
 * order.
 */
package com.ralbelor.behalterinhalt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.ralbelor.behalterinhalt.R;

public abstract class FragmentSavePreviewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final ImageView calcSchema;
    /**
     * Declared as a ConstraintLayout despite its name; the subclass reads it from slot 2, so it is
     * not the root.
     */
    @NonNull
    public final ConstraintLayout coordinatorLayout;
    /**
     * The root of the layout, slot 0 in the subclass.
     */
    @NonNull
    public final ConstraintLayout createGroupCont;
    @NonNull
    public final ImageView d;
    /**
     * Plain View type, so only the base View API is available.
     */
    @NonNull
    public final View delimeterTop;
    /**
     * The dropdown text field; groupSelect is the TextInputLayout around the group input.
     */
    @NonNull
    public final AutoCompleteTextView groupAutoComplete;
    @NonNull
    public final TextInputLayout groupSelect;
    @NonNull
    public final TextView prevGroupName;
    @NonNull
    public final TextView resultData;
    /**
     * The save control is a CardView, so a click listener goes on the card.
     */
    @NonNull
    public final CardView saveCalcBtn;
    @NonNull
    public final TextView saveCancel;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView titleCalc;
    @NonNull
    public final TextView toGroupTitle;
    /**
     * An AppBarLayout, not a Toolbar widget, so toolbar-specific methods are not available on this
     * field.
     */
    @NonNull
    public final AppBarLayout toolbar;
    @NonNull
    public final TextView topData;

    /**
     * The arguments come in field order. Five of them are TextViews and three are ImageViews, so a
     * swapped pair would still compile and would bind the wrong view.
     */
    protected FragmentSavePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backBtn, ImageView calcSchema, ConstraintLayout coordinatorLayout,
        ConstraintLayout createGroupCont, ImageView d, View delimeterTop,
        AutoCompleteTextView groupAutoComplete, TextInputLayout groupSelect, TextView prevGroupName,
        TextView resultData, CardView saveCalcBtn, TextView saveCancel, TextView text,
        TextView titleCalc, TextView toGroupTitle, AppBarLayout toolbar, TextView topData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.calcSchema = calcSchema;
        this.coordinatorLayout = coordinatorLayout;
        this.createGroupCont = createGroupCont;
        this.d = d;
        this.delimeterTop = delimeterTop;
        this.groupAutoComplete = groupAutoComplete;
        this.groupSelect = groupSelect;
        this.prevGroupName = prevGroupName;
        this.resultData = resultData;
        this.saveCalcBtn = saveCalcBtn;
        this.saveCancel = saveCancel;
        this.text = text;
        this.titleCalc = titleCalc;
        this.toGroupTitle = toGroupTitle;
        this.toolbar = toolbar;
        this.topData = topData;
    }

    /**
     * attachToRoot true adds the view to root; when it is false, root only provides layout
     * parameters.
     */
    @NonNull
    public static FragmentSavePreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated, for callers that supply their own binding component.
     */
    @NonNull
    @Deprecated
    public static FragmentSavePreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSavePreviewBinding>inflateInternal(inflater, R.layout.fragment_save_preview, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent by going through the component overload below.
     */
    @NonNull
    public static FragmentSavePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSavePreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root and false give a detached view.
        return ViewDataBinding.<FragmentSavePreviewBinding>inflateInternal(inflater, R.layout.fragment_save_preview, null, false, component);
    }

    /**
     * Binds a view already inflated from fragment_save_preview.
     */
    @NonNull
    public static FragmentSavePreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSavePreviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id selects this binding type.
        return (FragmentSavePreviewBinding)bind(component, view, R.layout.fragment_save_preview);
    }
}
