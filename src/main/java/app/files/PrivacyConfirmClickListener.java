/*
 * Confirm button of a privacy dialog that closes the dialog and records the choice only when the
 * agreement box is ticked.
 */
package app.files;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.evvivo.clear.ui.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyConfirmClickListener implements View.OnClickListener {
    /**
     * Read at click time, so the box's state at the press decides the branch.
     */
    public final CheckBox $checkbox;
    public final Dialog $dialog;
    public final SharedPreferences $prefs;
    public final HomeActivity this$0;

    public PrivacyConfirmClickListener(CheckBox checkBox, Dialog dialog, SharedPreferences sharedPreferences, HomeActivity homeActivity) {
        this.$checkbox = checkBox;
        this.$dialog = dialog;
        this.$prefs = sharedPreferences;
        this.this$0 = homeActivity;
    }

    @Override
    public final void onClick(View it) {
        Dialog dialog = this.$dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        HomeActivity this$0 = this.this$0;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this.$checkbox.isChecked()) {
            dialog.dismiss();
            // The flag "asd" is written as false with commit. Unlike apply, commit saves before
            // returning.
            this.$prefs.edit().putBoolean("asd", false).commit();
        } else {
            // Without the tick, a short toast is shown and the dialog stays open.
            Toast.makeText(this$0, "请勾选本人同意并接受上述隐私条例", Toast.LENGTH_SHORT).show();
        }
    }
}
