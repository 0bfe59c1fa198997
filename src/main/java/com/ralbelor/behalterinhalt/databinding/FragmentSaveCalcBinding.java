/*
 * Gives typed access to the views of the fragment_save_calc layout: a name input field wrapped in
 * its layout, a group dropdown in its layout, a save card, a cancel label and several text labels
 * on a root ConstraintLayout. The static inflate and bind factories return an instance. Each
 * factory resolves R.layout.fragment_save_calc through ViewDataBinding, and the overloads without
 * a component use DataBindingUtil's default. The concrete subclass supplies the views, in
 * declaration order, to the protected constructor.
 */
package com.ralbelor.behalterinhalt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralbelor.behalterinhalt.R;

public abstract class FragmentSaveCalcBinding extends ViewDataBinding {
    /**
     * The TextInputLayout container; read the entered text from calcNameInput, not from this
     * field.
     */
    @NonNull
    public final TextInputLayout calcName;
    @NonNull
    public final TextInputEditText calcNameInput;
    /**
     * The root of the layout, taken from slot 0 by the subclass.
     */
    @NonNull
    public final ConstraintLayout createGroupCont;
    @NonNull
    public final AutoCompleteTextView groupAutoComplete;
    @NonNull
    public final TextInputLayout groupSelect;
    /**
     * The save control is a CardView, not a Button, so click handling is attached to the card.
     */
    @NonNull
    public final CardView saveCalcBtn;
    @NonNull
    public final TextView saveCancel;
    @NonNull
    public final TextView saveTitle;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView toGroupDesc;
    @NonNull
    public final TextView toGroupTitle;

    /**
     * The subclass passes 0 as the local field count because nothing here is observed. Parameter
     * order matches the fields, and the TextView arguments must not be swapped because a swap
     * would still compile.
     */
    protected FragmentSaveCalcBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextInputLayout calcName, TextInputEditText calcNameInput, ConstraintLayout createGroupCont,
        AutoCompleteTextView groupAutoComplete, TextInputLayout groupSelect,
        CardView saveCalcBtn, TextView saveCancel, TextView saveTitle, TextView text,
        TextView toGroupDesc, TextView toGroupTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calcName = calcName;
        this.calcNameInput = calcNameInput;
        this.createGroupCont = createGroupCont;
        this.groupAutoComplete = groupAutoComplete;
        this.groupSelect = groupSelect;
        this.saveCalcBtn = saveCalcBtn;
        this.saveCancel = saveCancel;
        this.saveTitle = saveTitle;
        this.text = text;
        this.toGroupDesc = toGroupDesc;
        this.toGroupTitle = toGroupTitle;
    }

    /**
     * attachToRoot true adds the new view to root; when it is false, root only provides layout
     * parameters.
     */
    @NonNull
    public static FragmentSaveCalcBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated, for callers that supply their own binding component.
     */
    @NonNull
    @Deprecated
    public static FragmentSaveCalcBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSaveCalcBinding>inflateInternal(inflater, R.layout.fragment_save_calc, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent by going through the component overload below.
     */
    @NonNull
    public static FragmentSaveCalcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSaveCalcBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root and false give a detached view.
        return ViewDataBinding.<FragmentSaveCalcBinding>inflateInternal(inflater, R.layout.fragment_save_calc, null, false, component);
    }

    /**
     * Binds a view that was already inflated from fragment_save_calc.
     */
    @NonNull
    public static FragmentSaveCalcBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSaveCalcBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id selects this binding type.
        return (FragmentSaveCalcBinding)bind(component, view, R.layout.fragment_save_calc);
    }
}
