/*
 * Click callback that stops the running clean through FileTreeManager's shared static state.
 */
package app.files;

import android.widget.Button;

import app.filetree.FileTreeManager;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;

/**
 * Stop-clean button. It sets scan state 5 and then cancels the running clean job, if there is one.
 */
public final class StopCleanClick extends Lambda<Unit> implements Function1<Button, Unit> {
    public final HomeFragment this$0;

    public StopCleanClick(HomeFragment homeFragment) {
        super(1);
        this.this$0 = homeFragment;
    }

    @Override
    public final Unit invoke(Button it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Written before the cancel call, so the value is already set when the job sees its
        // cancellation.
        FileTreeManager.scanState = 5;
        Job scanJob = FileTreeManager.scanJob;
        if (scanJob != null) {
            // A null argument makes cancel use a default CancellationException. With no job,
            // nothing is cancelled but the state is still set.
            scanJob.cancel((CancellationException) null);
        }
        return Unit.INSTANCE;
    }
}
