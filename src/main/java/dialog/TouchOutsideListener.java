/*
 * A touch listener for a dialog's window. It passes touches inside the content area on, and turns
 * touches outside it into a copied event handed to Dialog.onTouchEvent. dialogRect supplies the
 * offset that is added to the content view's position to form the bounds.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 不在 {@link Dialog} 内点击事件监听器
 */
public final class TouchOutsideListener implements View.OnTouchListener {
    public final int top, left, touchSlop;
    public final Dialog dialog;

    public TouchOutsideListener(Dialog dialog, Rect dialogRect) {
        this.dialog = dialog;
        this.left = dialogRect.left;
        this.top = dialogRect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        View dialogView = v.findViewById(android.R.id.content);
        int leftB = left + dialogView.getLeft();
        int rightB = leftB + dialogView.getWidth();
        int topB = top + dialogView.getTop();
        int bottomB = topB + dialogView.getHeight();
        // For example, offset (100, 50) and a content view at (0, 0) sized 600×400 give bounds
        // from (100, 50) to (700, 450), so a touch at (20, 30) is outside.
        RectF dialogBounds = new RectF(leftB, topB, rightB, bottomB);
        // Returning false leaves touches inside the bounds to normal view handling.
        if (dialogBounds.contains(event.getX(), event.getY())) return false;

        MotionEvent e = MotionEvent.obtain(event);
        // From Android 9 on, only a lifted finger becomes ACTION_OUTSIDE; other actions keep their
        // type.
        if (event.getAction() == MotionEvent.ACTION_UP) e.setAction(MotionEvent.ACTION_OUTSIDE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Android 9 以下：改为触摸范围之外的按下事件
            e.setAction(MotionEvent.ACTION_DOWN);
            e.setLocation(-this.touchSlop - 1, -this.touchSlop - 1);
        }
        v.performClick();
        return this.dialog.onTouchEvent(e);
    }
}
