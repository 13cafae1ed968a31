/*
 * Opens the privacy policy screen by handing a new PrivacyFragment to StandardActivity; the shared
 * INSTANCE holds no state and ignores its argument.
 */
package app.files;

import com.raltebex.android.base.activity.StandardActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PrivacyClick extends Lambda implements Function1 {
    public static final PrivacyClick INSTANCE = new PrivacyClick();

    public PrivacyClick() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        StandardActivity.Companion.open(new PrivacyFragment());
        return Unit.INSTANCE;
    }
}
