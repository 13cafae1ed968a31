/*
 * Opens the about screen by handing a new AboutFragment to StandardActivity; the shared INSTANCE
 * holds no state.
 */
package app.files;

import com.raltebex.android.base.activity.StandardActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AboutClick extends Lambda implements Function1 {
    public static final AboutClick INSTANCE = new AboutClick();

    public AboutClick() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        StandardActivity.Companion.open(new AboutFragment());
        return Unit.INSTANCE;
    }
}
