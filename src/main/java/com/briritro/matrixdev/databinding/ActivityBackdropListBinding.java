/*
 * Declares the binding for the activity_backdrop_list layout, which keeps one final reference to
 * each identified view of the backdrop screen and offers static factories. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.activity_backdrop_list. bind wraps a view
 * that is already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones take the component explicitly. A
 * concrete subclass finds the views in the tree and hands them to the protected constructor.
 */
package com.briritro.matrixdev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briritro.matrixdev.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

@SuppressWarnings("unchecked")
public abstract class ActivityBackdropListBinding extends ViewDataBinding {

    public final AppBarLayout appbar;

    public final LinearLayout backLayout;

    public final FrameLayout content;

    public final LinearLayout contentLayout;

    public final CoordinatorLayout coordinatorLayout;

    public final ImageView filterIcon;

    public final ImageView menuButton;

    public final NavigationView navigationView;

    public final Toolbar toolbar;

    public final TextView toolbarTitle;

    /**
     * Receives views already located by a subclass; _localFieldCount goes to the base class and
     * tells it how many observable fields it tracks.
     */
    protected ActivityBackdropListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          AppBarLayout appbar, LinearLayout backLayout, FrameLayout content,
                                          LinearLayout contentLayout, CoordinatorLayout coordinatorLayout, ImageView filterIcon,
                                          ImageView menuButton, NavigationView navigationView, Toolbar toolbar,
                                          TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.backLayout = backLayout;
        this.content = content;
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.filterIcon = filterIcon;
        this.menuButton = menuButton;
        this.navigationView = navigationView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Inflates the layout against root; with attachToRoot false the view takes root's layout
     * params but is not added to it.
     */
    public static ActivityBackdropListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBackdropListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBackdropListBinding>inflateInternal(inflater, R.layout.activity_backdrop_list, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the returned root view stands alone and has no
     * parent layout params.
     */
    public static ActivityBackdropListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBackdropListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityBackdropListBinding>inflateInternal(inflater, R.layout.activity_backdrop_list, null, false, component);
    }

    /**
     * Wraps a view that was inflated elsewhere from this same layout, using the default component.
     */
    public static ActivityBackdropListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBackdropListBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding's static bind resolves the view against the layout id and returns the
        // base type, so the cast narrows it to this binding.
        return (ActivityBackdropListBinding)bind(component, view, R.layout.activity_backdrop_list);
    }
}
