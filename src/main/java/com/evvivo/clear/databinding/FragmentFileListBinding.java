/*
 * Binding for the file list screen. inflate looks up thirteen child IDs in a fixed nested order
 * and throws on the first one that is missing. Otherwise it builds an instance holding the
 * ConstraintLayout root and ten of those views as final fields. lineBottom, lineTop and
 * scrollViewPath must exist for inflation to succeed, but the binding keeps no reference to them,
 * so reaching them needs getRoot and a fresh lookup.
 */
package com.evvivo.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raltebex.android.base.view.TitleView;
import com.evvivo.clear.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFileListBinding implements ViewBinding {
    /**
     * The layout's top-level view, which getRoot returns.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Arguments bind by position, and five of them are TextViews. Swapping two of those, for
     * example textViewClean and textViewDelete, still compiles but points each field at the wrong
     * view. inflate passes them in the declared order.
     */
    public FragmentFileListBinding(ConstraintLayout rootView, CheckBox checkBox, ImageView imageView, LinearLayout buttonBar, RecyclerView recyclerView, TextView textViewClean, TextView textViewDelete, TextView textViewEmpty, TextView textViewHold, TextView textViewPath, TitleView titleView) {
        this.rootLayout = rootView;
        // The parameters checkBox, imageView and buttonBar feed checkBoxAll, imageViewClose and
        // linearLayoutButtonBar; the shorter names exist only inside this constructor.
        this.checkBoxAll = checkBox;
        this.imageViewClose = imageView;
        this.linearLayoutButtonBar = buttonBar;
        this.recyclerView = recyclerView;
        this.textViewClean = textViewClean;
        this.textViewDelete = textViewDelete;
        this.textViewEmpty = textViewEmpty;
        this.textViewHold = textViewHold;
        this.textViewPath = textViewPath;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    /**
     * Declared after the constructor but assigned there once; each holds the view found under the
     * ID of the same name.
     */
    public final CheckBox checkBoxAll;
    public final ImageView imageViewClose;
    public final LinearLayout linearLayoutButtonBar;
    public final RecyclerView recyclerView;
    /**
     * Five TextViews looked up under distinct IDs; their roles come from the layout, not from this
     * class.
     */
    public final TextView textViewClean;
    public final TextView textViewDelete;
    public final TextView textViewEmpty;
    public final TextView textViewHold;
    public final TextView textViewPath;
    public final TitleView titleView;

    public static FragmentFileListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * A true attachToParent requires a non-null parent. The cast of root throws ClassCastException
     * if the layout's top-level view is not a ConstraintLayout.
     */
    public static FragmentFileListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_file_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The checks run in the order written, each nested inside the previous one. A layout
        // missing both textViewHold and titleView reports textViewHold, since the titleView check
        // is never reached.
        CheckBox checkBoxAll = ViewBindings.findChildViewById(root, R.id.checkBoxAll);
        if (checkBoxAll != null) {
            ImageView imageViewClose = ViewBindings.findChildViewById(root, R.id.imageViewClose);
            if (imageViewClose != null) {
                // lineBottom and lineTop are typed as plain View, so any view class under these
                // IDs passes. Only presence is tested, and the reference is dropped once the check
                // succeeds.
                View lineBottom = ViewBindings.findChildViewById(root, R.id.lineBottom);
                if (lineBottom != null) {
                    View lineTop = ViewBindings.findChildViewById(root, R.id.lineTop);
                    if (lineTop != null) {
                        LinearLayout linearLayoutButtonBar = ViewBindings.findChildViewById(root, R.id.linearLayoutButtonBar);
                        if (linearLayoutButtonBar != null) {
                            RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.recyclerView);
                            if (recyclerView != null) {
                                // findChildViewById returns a generic type, so the assignment
                                // casts to HorizontalScrollView. A view of another class under
                                // this ID throws ClassCastException here rather than the
                                // NullPointerException below.
                                HorizontalScrollView scrollViewPath = ViewBindings.findChildViewById(root, R.id.scrollViewPath);
                                if (scrollViewPath != null) {
                                    TextView textViewClean = ViewBindings.findChildViewById(root, R.id.textViewClean);
                                    if (textViewClean != null) {
                                        TextView textViewDelete = ViewBindings.findChildViewById(root, R.id.textViewDelete);
                                        if (textViewDelete != null) {
                                            TextView textViewEmpty = ViewBindings.findChildViewById(root, R.id.textViewEmpty);
                                            if (textViewEmpty != null) {
                                                TextView textViewHold = ViewBindings.findChildViewById(root, R.id.textViewHold);
                                                if (textViewHold != null) {
                                                    TextView textViewPath = ViewBindings.findChildViewById(root, R.id.textViewPath);
                                                    if (textViewPath != null) {
                                                        TitleView titleView = ViewBindings.findChildViewById(root, R.id.titleView);
                                                        if (titleView != null) {
                                                            // The three views that are only checked are left
                                                            // out; the remaining ten go in the constructor's
                                                            // parameter order.
                                                            return new FragmentFileListBinding((ConstraintLayout) root, checkBoxAll, imageViewClose, linearLayoutButtonBar, recyclerView, textViewClean, textViewDelete, textViewEmpty, textViewHold, textViewPath, titleView);
                                                        }
                                                        // Every failure branch resolves the ID it just
                                                        // failed to find through getResourceName, so the
                                                        // message reads like "Missing required view with ID:
                                                        // <package>:id/titleView".
                                                        String missingId = root.getResources().getResourceName(R.id.titleView);
                                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                    }
                                                    String missingId = root.getResources().getResourceName(R.id.textViewPath);
                                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                }
                                                String missingId = root.getResources().getResourceName(R.id.textViewHold);
                                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                            }
                                            String missingId = root.getResources().getResourceName(R.id.textViewEmpty);
                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                        }
                                        String missingId = root.getResources().getResourceName(R.id.textViewDelete);
                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                    }
                                    String missingId = root.getResources().getResourceName(R.id.textViewClean);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                }
                                String missingId = root.getResources().getResourceName(R.id.scrollViewPath);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                            }
                            String missingId = root.getResources().getResourceName(R.id.recyclerView);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        }
                        String missingId = root.getResources().getResourceName(R.id.linearLayoutButtonBar);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    }
                    String missingId = root.getResources().getResourceName(R.id.lineTop);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                String missingId = root.getResources().getResourceName(R.id.lineBottom);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            String missingId = root.getResources().getResourceName(R.id.imageViewClose);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        String missingId = root.getResources().getResourceName(R.id.checkBoxAll);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
