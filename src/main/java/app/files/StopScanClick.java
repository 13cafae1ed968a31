/*
 * Button click handler that only sets the shared FileTreeManager scan state. Unlike StopCleanClick
 * it cancels no job, so stopping depends on code that reads scanState.
 */
package app.files;

import android.widget.Button;

import app.filetree.FileTreeManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Writes scan state 2 directly.
 */
public final class StopScanClick extends Lambda<Unit> implements Function1<Button, Unit> {
    public final HomeFragment this$0;

    public StopScanClick(HomeFragment homeFragment) {
        super(1);
        this.this$0 = homeFragment;
    }

    @Override
    public final Unit invoke(Button it) {
        // Rejects a null button before the state is changed.
        Intrinsics.checkNotNullParameter(it, "it");
        FileTreeManager.scanState = 2;
        return Unit.INSTANCE;
    }
}
