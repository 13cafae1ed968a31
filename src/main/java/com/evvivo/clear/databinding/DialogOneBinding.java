/*
 * Binding for the first dialog layout. inflate checks, in a fixed order, that the cancel,
 * checkbox, confirm, title and web child views all exist, then wraps the RelativeLayout root. The
 * binding holds no child fields, so getRoot is its only accessor. A missing view ends inflation
 * with a NullPointerException that names it.
 */
package com.evvivo.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvivo.clear.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogOneBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public DialogOneBinding(RelativeLayout rootView) {
        this.rootLayout = rootView;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    public static DialogOneBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * Passing attachToParent true with a null parent fails at addView. The cast of root throws
     * ClassCastException if the layout's top-level view is not a RelativeLayout.
     */
    public static DialogOneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Only the first missing view in the order cancel, checkbox, confirm, title, web is
        // reported. For example, if both checkbox and web are absent, the message names checkbox,
        // because the nested web check is never reached.
        Button cancel = ViewBindings.findChildViewById(root, R.id.cancel);
        if (cancel != null) {
            CheckBox checkbox = ViewBindings.findChildViewById(root, R.id.checkbox);
            if (checkbox != null) {
                Button confirm = ViewBindings.findChildViewById(root, R.id.confirm);
                if (confirm != null) {
                    TextView title = ViewBindings.findChildViewById(root, R.id.title);
                    if (title != null) {
                        WebView web = ViewBindings.findChildViewById(root, R.id.web);
                        if (web != null) {
                            return new DialogOneBinding((RelativeLayout) root);
                        }
                        // Each failure branch asks getResources().getResourceName for the ID it
                        // just failed to find, so the message carries that view's resource name
                        // rather than a generic error.
                        String missingId = root.getResources().getResourceName(R.id.web);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    }
                    String missingId = root.getResources().getResourceName(R.id.title);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                String missingId = root.getResources().getResourceName(R.id.confirm);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            String missingId = root.getResources().getResourceName(R.id.checkbox);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        String missingId = root.getResources().getResourceName(R.id.cancel);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
