/*
 * Binds the settings screen layout. inflate looks up seven TextViews and one TitleView in a fixed
 * nested order, and throws a NullPointerException naming the first ID that is absent. When all
 * eight are present, it returns an instance exposing them as final fields beside the
 * ConstraintLayout root. getRoot returns that root for the caller to display.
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

public final class FragmentSettingBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView disclaimerTitle;
    public final TextView sysFeedbackTitle;
    public final TextView textViewBlack;
    public final TextView textViewVersion;
    public final TextView textViewWhite;
    public final TitleView titleView;
    public final TextView userServicePrivateTitle;
    public final TextView userServiceTitle;

    /**
     * Seven of the parameters are TextViews, and the TitleView sits sixth. Reordering any two
     * TextView arguments still compiles but binds fields to the wrong views. The only caller
     * shown, inflate, passes them in this exact order.
     */
    public FragmentSettingBinding(
            ConstraintLayout rootView,
            TextView disclaimerTitle,
            TextView sysFeedbackTitle,
            TextView textViewBlack,
            TextView textViewVersion,
            TextView textViewWhite,
            TitleView titleView,
            TextView userServicePrivateTitle,
            TextView userServiceTitle
    ) {
        this.rootLayout = rootView;
        this.disclaimerTitle = disclaimerTitle;
        this.sysFeedbackTitle = sysFeedbackTitle;
        this.textViewBlack = textViewBlack;
        this.textViewVersion = textViewVersion;
        this.textViewWhite = textViewWhite;
        this.titleView = titleView;
        this.userServicePrivateTitle = userServicePrivateTitle;
        this.userServiceTitle = userServiceTitle;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    public static FragmentSettingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, since the view is added manually after
     * inflating unattached. The cast of root throws ClassCastException if the layout's top-level
     * view is not a ConstraintLayout.
     */
    public static FragmentSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups run in the order disclaimerTitle, sysFeedbackTitle, textViewBlack,
        // textViewVersion, textViewWhite, titleView, userServicePrivateTitle, userServiceTitle.
        // For example, a layout lacking both textViewWhite and userServiceTitle reports
        // textViewWhite, because the deeper check never runs.
        TextView disclaimerTitle = ViewBindings.findChildViewById(root, R.id.disclaimerTitle);
        if (disclaimerTitle != null) {
            TextView sysFeedbackTitle = ViewBindings.findChildViewById(root, R.id.sysFeedbackTitle);
            if (sysFeedbackTitle != null) {
                TextView textViewBlack = ViewBindings.findChildViewById(root, R.id.textViewBlack);
                if (textViewBlack != null) {
                    TextView textViewVersion = ViewBindings.findChildViewById(root, R.id.textViewVersion);
                    if (textViewVersion != null) {
                        TextView textViewWhite = ViewBindings.findChildViewById(root, R.id.textViewWhite);
                        if (textViewWhite != null) {
                            // The generic lookup is cast to TitleView here, so a view of another
                            // class under this ID throws ClassCastException rather than the
                            // NullPointerException below.
                            TitleView titleView = ViewBindings.findChildViewById(root, R.id.titleView);
                            if (titleView != null) {
                                TextView userServicePrivateTitle = ViewBindings.findChildViewById(root, R.id.userServicePrivateTitle);
                                if (userServicePrivateTitle != null) {
                                    TextView userServiceTitle = ViewBindings.findChildViewById(root, R.id.userServiceTitle);
                                    if (userServiceTitle != null) {
                                        // All eight views were found; they are passed in the
                                        // constructor's order, which matches the lookup order.
                                        return new FragmentSettingBinding((ConstraintLayout) root, disclaimerTitle, sysFeedbackTitle, textViewBlack, textViewVersion, textViewWhite, titleView, userServicePrivateTitle, userServiceTitle);
                                    }
                                    // getResourceName turns the missing ID into its resource name,
                                    // so the message reads like "Missing required view with ID:
                                    // <package>:id/userServiceTitle".
                                    String missingId = root.getResources().getResourceName(R.id.userServiceTitle);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                }
                                String missingId = root.getResources().getResourceName(R.id.userServicePrivateTitle);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                            }
                            String missingId = root.getResources().getResourceName(R.id.titleView);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        }
                        String missingId = root.getResources().getResourceName(R.id.textViewWhite);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    }
                    String missingId = root.getResources().getResourceName(R.id.textViewVersion);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                String missingId = root.getResources().getResourceName(R.id.textViewBlack);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            String missingId = root.getResources().getResourceName(R.id.sysFeedbackTitle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        String missingId = root.getResources().getResourceName(R.id.disclaimerTitle);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
