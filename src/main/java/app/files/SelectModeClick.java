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
public final class SelectModeClick extends Lambda<Unit> implements Function1<Button, Unit> {
    public final HomeFragment this$0;

    public SelectModeClick(HomeFragment homeFragment) {
        super(1);
        this.this$0 = homeFragment;
    }

    @Override
    public final Unit invoke(Button it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Called only for its null check.
        this.this$0.getClass();
        FileTreeManager.scanState = 2;
        return Unit.INSTANCE;
    }
}
