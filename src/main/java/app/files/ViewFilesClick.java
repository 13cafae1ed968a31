/*
 * Function1 click handler for a Button that holds a HomeFragment reference and runs that
 * fragment's viewFiles on each click.
 */
package app.files;

import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Calls HomeFragment.viewFiles, the same as MarkFilesClick.
 */
public final class ViewFilesClick extends Lambda<Unit> implements Function1<Button, Unit> {
    public final HomeFragment this$0;

    public ViewFilesClick(HomeFragment homeFragment) {
        super(1);
        this.this$0 = homeFragment;
    }

    @Override
    public final Unit invoke(Button it) {
        // A null button throws here, so viewFiles is not called.
        Intrinsics.checkNotNullParameter(it, "it");
        this.this$0.viewFiles();
        return Unit.INSTANCE;
    }
}
