/*
 * Binding for the second dialog layout: inflation requires a Button under the confirm ID and a
 * TextView under the web ID, and the binding keeps only the LinearLayout root.
 */
package com.evvivo.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvivo.clear.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTwoBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public DialogTwoBinding(LinearLayout rootView) {
        this.rootLayout = rootView;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    public static DialogTwoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * The confirm check runs before the web check, so a layout missing both reports confirm. A
     * true attachToParent needs a non-null parent.
     */
    public static DialogTwoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        Button button = ViewBindings.findChildViewById(root, R.id.confirm);
        if (button != null) {
            // Here the web ID is read as a TextView, while DialogOneBinding reads the same ID as a
            // WebView. R.id is one shared namespace, so the view type depends on which layout was
            // inflated.
            TextView web = ViewBindings.findChildViewById(root, R.id.web);
            if (web != null) {
                return new DialogTwoBinding((LinearLayout) root);
            }
            String missingId = root.getResources().getResourceName(R.id.web);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        String missingId = root.getResources().getResourceName(R.id.confirm);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
