/*
 * Binding for the clean-path list screen: inflation confirms that a RecyclerView and a TitleView
 * exist, then keeps both with the ConstraintLayout root as final fields.
 */
package com.evvivo.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raltebex.android.base.view.TitleView;
import com.evvivo.clear.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCleanPathListBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TitleView titleView;

    /**
     * References are stored as passed, with no checks, so a direct caller can hand in null where
     * inflate would have thrown.
     */
    public FragmentCleanPathListBinding(ConstraintLayout rootView, RecyclerView recyclerView, TitleView titleView) {
        this.rootLayout = rootView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    public static FragmentCleanPathListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * The view is inflated unattached, with any parent used only for layout parameters.
     * attachToParent true then adds the view to parent, which must be non-null.
     */
    public static FragmentCleanPathListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_clean_path_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // recyclerView is checked before titleView. For example, a layout with a list but no title
        // fails with "Missing required view with ID: <package>:id/titleView".
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.recyclerView);
        if (recyclerView != null) {
            TitleView title = ViewBindings.findChildViewById(root, R.id.titleView);
            if (title != null) {
                return new FragmentCleanPathListBinding((ConstraintLayout) root, recyclerView, title);
            }
            String missingId = root.getResources().getResourceName(R.id.titleView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        String missingId = root.getResources().getResourceName(R.id.recyclerView);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
