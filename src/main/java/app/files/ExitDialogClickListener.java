/*
 * Click listener for an exit dialog that closes the dialog and then finishes the HomeActivity.
 */
package app.files;

import android.app.Dialog;
import android.view.View;

import com.evvivo.clear.ui.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final Dialog $dialog;
    public final HomeActivity this$0;

    public ExitDialogClickListener(Dialog dialog, HomeActivity homeActivity) {
        this.$dialog = dialog;
        this.this$0 = homeActivity;
    }

    @Override
    public final void onClick(View it) {
        Dialog dialog = this.$dialog;
        // Both checks throw on a null reference before any UI call. The dismissal comes first,
        // while the activity is still alive.
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        HomeActivity this$0 = this.this$0;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        dialog.dismiss();
        this$0.finish();
    }
}
