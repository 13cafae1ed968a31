/*
 * Click callback that passes a button press on to its HomeFragment.
 */
package app.files;

import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Clean-all button. It calls HomeFragment.startClean, the same as CleanSelectedClick.
 */
public final class CleanAllClick extends Lambda<Unit> implements Function1<Button, Unit> {
    /**
     * Fragment captured at construction. Every click goes to this one instance.
     */
    public final HomeFragment this$0;

    public CleanAllClick(HomeFragment homeFragment) {
        super(1);
        this.this$0 = homeFragment;
    }

    @Override
    public final Unit invoke(Button it) {
        // The Button is only null-checked and is not passed on, so the fragment alone decides what
        // gets cleaned.
        Intrinsics.checkNotNullParameter(it, "it");
        this.this$0.startClean();
        return Unit.INSTANCE;
    }
}
