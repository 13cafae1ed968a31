/*
 * Binds the home screen layout. inflate requires three Buttons, a StorageSummary, two TextViews
 * and a TitleView, checked in that order, and throws a NullPointerException naming the first
 * absent ID. Otherwise it returns an instance whose public final fields expose each of these views
 * beside the ConstraintLayout root. getRoot hands back that root.
 */
package com.evvivo.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltebex.android.base.view.TitleView;
import com.evvivo.clear.R;
import com.evvivo.clear.ui.view.StorageSummary;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomeBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final Button buttonLeft;
    public final Button buttonRight;
    public final Button buttonTop;
    /**
     * StorageSummary is a view class from com.evvivo.clear.ui.view; the binding only stores the
     * reference found under its ID.
     */
    public final StorageSummary storageSummary;
    public final TextView textViewState;
    public final TextView textViewTime;
    public final TitleView titleView;

    /**
     * Three Button parameters in a row and two TextView parameters in a row mean a swapped
     * argument still compiles. inflate passes the views in exactly the declared order: buttonLeft,
     * buttonRight, buttonTop, storageSummary, textViewState, textViewTime, titleView.
     */
    public FragmentHomeBinding(
            ConstraintLayout rootView,
            Button buttonLeft,
            Button buttonRight,
            Button buttonTop,
            StorageSummary storageSummary,
            TextView textViewState,
            TextView textViewTime,
            TitleView titleView
    ) {
        this.rootLayout = rootView;
        this.buttonLeft = buttonLeft;
        this.buttonRight = buttonRight;
        this.buttonTop = buttonTop;
        this.storageSummary = storageSummary;
        this.textViewState = textViewState;
        this.textViewTime = textViewTime;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    public static FragmentHomeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * The layout is inflated without attaching, and is added to parent only when attachToParent is
     * true, which then needs a non-null parent. The cast of root throws ClassCastException if the
     * layout's top-level view is not a ConstraintLayout.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Checks stop at the first miss. If buttonTop and storageSummary are both missing, the
        // message names buttonTop, because the storageSummary lookup is nested inside the
        // buttonTop branch and never runs.
        Button buttonLeft = ViewBindings.findChildViewById(root, R.id.buttonLeft);
        if (buttonLeft != null) {
            Button buttonRight = ViewBindings.findChildViewById(root, R.id.buttonRight);
            if (buttonRight != null) {
                Button buttonTop = ViewBindings.findChildViewById(root, R.id.buttonTop);
                if (buttonTop != null) {
                    // The generic return is cast to StorageSummary at this assignment, so a view
                    // of another class under this ID throws ClassCastException instead of reaching
                    // the null check.
                    StorageSummary storageSummary = ViewBindings.findChildViewById(root, R.id.storageSummary);
                    if (storageSummary != null) {
                        TextView textViewState = ViewBindings.findChildViewById(root, R.id.textViewState);
                        if (textViewState != null) {
                            TextView textViewTime = ViewBindings.findChildViewById(root, R.id.textViewTime);
                            if (textViewTime != null) {
                                TitleView titleView = ViewBindings.findChildViewById(root, R.id.titleView);
                                if (titleView != null) {
                                    // Reached only when all seven lookups succeed; the arguments
                                    // follow the constructor's order.
                                    return new FragmentHomeBinding((ConstraintLayout) root, buttonLeft, buttonRight, buttonTop, storageSummary, textViewState, textViewTime, titleView);
                                }
                                // Each branch turns its missing ID into a name with
                                // getResourceName before building the message.
                                String missingId = root.getResources().getResourceName(R.id.titleView);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                            }
                            String missingId = root.getResources().getResourceName(R.id.textViewTime);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        }
                        String missingId = root.getResources().getResourceName(R.id.textViewState);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    }
                    String missingId = root.getResources().getResourceName(R.id.storageSummary);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                String missingId = root.getResources().getResourceName(R.id.buttonTop);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            String missingId = root.getResources().getResourceName(R.id.buttonRight);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        String missingId = root.getResources().getResourceName(R.id.buttonLeft);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
