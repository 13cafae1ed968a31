/*
 * View binding for the home activity layout: inflate builds the view tree, confirms that the
 * fragment container child exists, and wraps the ConstraintLayout root that getRoot returns.
 */
package com.evvivo.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.evvivo.clear.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityHomeBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public ActivityHomeBinding(ConstraintLayout rootView) {
        this.rootLayout = rootView;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    public static ActivityHomeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * The inflater is always called with attachToParent false, so the view comes back unattached;
     * when the flag is true this method adds it itself, which needs a non-null parent.
     */
    public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // This lookup is the layout's only required-view check, and no field keeps the result. A
        // miss throws a NullPointerException naming the resource, as in "Missing required view
        // with ID: <package>:id/fragmentContainerView".
        FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(root, R.id.fragmentContainerView);
        if (fragmentContainerView != null) {
            return new ActivityHomeBinding((ConstraintLayout) root);
        }
        String missingId = root.getResources().getResourceName(R.id.fragmentContainerView);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
