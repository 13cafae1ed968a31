/*
 * Home screen activity that adds a HomeFragment into the fragment container and, on each resume,
 * shows a privacy-agreement dialog while a stored preference flag is true. The dialog loads a
 * bundled HTML asset into a web view. Its cancel button is handled by ExitDialogClickListener, and
 * its confirm button by PrivacyConfirmClickListener, which receives the checkbox, the dialog and
 * the preferences.
 */
package com.evvivo.clear.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.evvivo.clear.R;
import com.evvivo.clear.databinding.ActivityHomeBinding;

import app.files.ExitDialogClickListener;
import app.files.HomeFragment;
import app.files.PrivacyConfirmClickListener;
import base.BaseActivity;

public final class HomeActivity extends BaseActivity<ActivityHomeBinding> {
    /**
     * Zero is passed as the preferences mode, which equals Context.MODE_PRIVATE.
     */
    public static final int initialFlag = 0;
    /**
     * The last dialog built by onResume; it stays null until the flag is first read as true.
     */
    private Dialog privacyDialog;

    @Override
    public final void setupFragment() {
        // Each call adds a new fragment with no tag.
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        HomeFragment fragment = new HomeFragment();
        transaction.add(R.id.fragmentContainerView, fragment, null);
        transaction.commit();
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        String ad = "ad";
        String asd = "asd";
        SharedPreferences sharedPreferences = this.getSharedPreferences(ad, initialFlag);
        // A missing key reads as true, so the dialog shows until the confirm listener stores
        // something else. The flag is checked on every resume, not only at launch; a dialog still
        // showing from an earlier resume is kept rather than built again.
        boolean firstFlag = sharedPreferences.getBoolean(asd, true);
        if (firstFlag && (privacyDialog == null || !privacyDialog.isShowing())) {
            Dialog dialog = new Dialog(this);
            privacyDialog = dialog;
            View view = View.inflate(this, R.layout.dialog_one, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Touches outside the dialog do not close it; whether back cancels it is left at the
            // Dialog default.
            dialog.setCanceledOnTouchOutside(false);
            ((TextView) view.findViewById(R.id.title)).setText("用户隐私协议");
            CheckBox checkBox = view.findViewById(R.id.checkbox);
            Button cancel = view.findViewById(R.id.cancel);
            Button confirm = view.findViewById(R.id.confirm);
            WebView webView = view.findViewById(R.id.web);
            // The page is loaded from the app's assets folder through a file URL.
            webView.loadUrl("file:android_asset/APP隐私协议.html");
            cancel.setOnClickListener(new ExitDialogClickListener(dialog, this));
            confirm.setOnClickListener(new PrivacyConfirmClickListener(checkBox, dialog, sharedPreferences, this));
            dialog.show();
        }

    }
}
