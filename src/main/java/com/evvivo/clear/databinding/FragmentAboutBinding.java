/*
 * Binding for the about screen: inflate requires a disclaimer TextView and a TitleView. It stores
 * both, along with the ConstraintLayout root, as final fields, so callers can use them without
 * another lookup.
 */
package com.evvivo.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltebex.android.base.view.TitleView;
import com.evvivo.clear.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAboutBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    /**
     * The fields are declared further down, after getRoot, but Java allows assigning them here.
     * Being final, each must be assigned exactly once in this constructor. The references are
     * stored as given, with no null checks.
     */
    public FragmentAboutBinding(ConstraintLayout rootView, TextView disclaimer, TitleView titleView) {
        this.rootLayout = rootView;
        this.disclaimerView = disclaimer;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    public final TextView disclaimerView;
    public final TitleView titleView;

    public static FragmentAboutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * With a non-null parent and attach false, the parent only supplies layout parameters; a true
     * flag then adds the view to it.
     */
    public static FragmentAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The disclaimer check runs first, then titleView, so a layout missing both reports
        // disclaimer. If the top-level view is not a ConstraintLayout, the cast throws
        // ClassCastException instead.
        TextView disclaimer = ViewBindings.findChildViewById(root, R.id.disclaimer);
        if (disclaimer != null) {
            TitleView titleView = ViewBindings.findChildViewById(root, R.id.titleView);
            if (titleView != null) {
                return new FragmentAboutBinding((ConstraintLayout) root, disclaimer, titleView);
            }
            String missingId = root.getResources().getResourceName(R.id.titleView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        String missingId = root.getResources().getResourceName(R.id.disclaimer);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
