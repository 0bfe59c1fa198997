/*
 * Abstract binding for the fragment_main_pager layout that holds final references to seven views:
 * two TextViews, a LinearLayout, a FrameLayout, a ViewPager2, a ShimmerFrameLayout and a
 * TabLayout. The inflate and bind overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated twins. Those twins call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_main_pager. A
 * concrete subclass such as FragmentMainPagerBindingImpl supplies the views through the protected
 * constructor.
 */
package com.ralbelor.behalterinhalt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import com.ralbelor.behalterinhalt.R;

/**
 * Typed handle on the views of R.layout.fragment_main_pager: the top bar, the three tabs and the group sheet.
 */
public abstract class FragmentMainPagerBinding extends ViewDataBinding {
    @NonNull
    public final TextView drawerBtn;
    @NonNull
    public final LinearLayout groupCreateSheet;
    @NonNull
    public final FrameLayout groupSheetContainer;
    @NonNull
    public final ViewPager2 mainViewPager;
    @NonNull
    public final TextView purchaseBtn;
    @NonNull
    public final ShimmerFrameLayout purchaseShimmer;
    @NonNull
    public final TabLayout tabs;

    /**
     * Views arrive in parameter order, not in the slot order of the id table, so a subclass must
     * pass each cast view in the matching position. drawerBtn and purchaseBtn are both TextViews,
     * so swapping them would still compile.
     */
    protected FragmentMainPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView drawerBtn, LinearLayout groupCreateSheet, FrameLayout groupSheetContainer, ViewPager2 mainViewPager, TextView purchaseBtn, ShimmerFrameLayout purchaseShimmer, TabLayout tabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerBtn = drawerBtn;
        this.groupCreateSheet = groupCreateSheet;
        this.groupSheetContainer = groupSheetContainer;
        this.mainViewPager = mainViewPager;
        this.purchaseBtn = purchaseBtn;
        this.purchaseShimmer = purchaseShimmer;
        this.tabs = tabs;
    }

    @NonNull
    public static FragmentMainPagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. When attachToRoot is true the inflated root is
        // added to root. When it is false, root only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMainPagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMainPagerBinding>inflateInternal(inflater, R.layout.fragment_main_pager, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMainPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMainPagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Without a parent and with attachToRoot false, the caller must attach the returned root
        // itself.
        return ViewDataBinding.<FragmentMainPagerBinding>inflateInternal(inflater, R.layout.fragment_main_pager, null, false, component);
    }

    @NonNull
    public static FragmentMainPagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMainPagerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view is the root of fragment_main_pager, because the layout id
        // passed here selects the binding type.
        return (FragmentMainPagerBinding)bind(component, view, R.layout.fragment_main_pager);
    }
}
