/*
 * Dismisses the dialog it was built with; SettingFragment attaches it to the feedback dialog's
 * confirm button.
 */
package app.files;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭弹窗
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog owner;

    public DialogDismissListener(Dialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dismiss();
    }
}
