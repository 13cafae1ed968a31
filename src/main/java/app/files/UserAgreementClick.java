/*
 * Opens the user agreement screen by handing a new UserAgreementFragment to StandardActivity; the
 * shared INSTANCE holds no state and ignores its argument.
 */
package app.files;

import com.raltebex.android.base.activity.StandardActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserAgreementClick extends Lambda implements Function1 {
    public static final UserAgreementClick INSTANCE = new UserAgreementClick();

    public UserAgreementClick() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        StandardActivity.Companion.open(new UserAgreementFragment());
        return Unit.INSTANCE;
    }
}
