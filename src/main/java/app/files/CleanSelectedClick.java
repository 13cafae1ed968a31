/*
 * Click callback that forwards a button press to its HomeFragment.
 */
package app.files;

import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Calls HomeFragment.startClean, the same as CleanAllClick.
 */
public final class CleanSelectedClick extends Lambda<Unit> implements Function1<Button, Unit> {
    /**
     * Fragment captured when the callback is built. All clicks reach this instance.
     */
    public final HomeFragment this$0;

    public CleanSelectedClick(HomeFragment homeFragment) {
        super(1);
        this.this$0 = homeFragment;
    }

    @Override
    public final Unit invoke(Button it) {
        // The pressed Button is only checked for null. No selection data travels with the call.
        Intrinsics.checkNotNullParameter(it, "it");
        this.this$0.startClean();
        return Unit.INSTANCE;
    }
}
