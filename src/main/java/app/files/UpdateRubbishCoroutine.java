/*
 * Main-thread step that rebinds the rows named in the index list and then closes the progress
 * dialog. Rows are changed in place and none are removed. create makes a fresh instance with the
 * captured references, invoke chains create and invokeSuspend, and the body runs to its end
 * without suspending.
 */
package app.files;

import android.app.ProgressDialog;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * UI step after applySelectionToLists. It is launched on CoroutineScopes.main by
 * UpdateRubbishCompletionHandler.
 */
@DebugMetadata(c = "com.evvivo.clear.ui.FileListFragment$updateFileRubbish$2$1", f = "FileListFragment.kt", l = {}, m = "invokeSuspend")
public final class UpdateRubbishCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ProgressDialog $dialog;
    public final FileListFragment $this_updateFileRubbish;
    // Row positions to rebind. With an empty list, only the dialog is closed.
    public final ArrayList<Integer> $updateList;

    public UpdateRubbishCoroutine(ProgressDialog progressDialog, FileListFragment fileListFragment, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.$updateList = arrayList;
        this.$dialog = progressDialog;
        this.$this_updateFileRubbish = fileListFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        FileListFragment fileListFragment = this.$this_updateFileRubbish;
        return (Continuation<Unit>) (Continuation) new UpdateRubbishCoroutine(this.$dialog, fileListFragment, this.$updateList, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((UpdateRubbishCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result. On a normal start the argument is Unit.
        ResultKt.throwOnFailure(obj);
        Iterator<Integer> it = this.$updateList.iterator();
        while (it.hasNext()) {
            int index = it.next().intValue();
            // Each index rebinds one row in full with a null payload. For example, [1, 4]
            // refreshes rows 1 and 4 only.
            this.$this_updateFileRubbish.adapter.notifyItemRangeChanged(index, 1, null);
        }
        // The dialog closes after all notifications, ending the wait begun in
        // applySelectionToLists.
        this.$dialog.dismiss();
        return Unit.INSTANCE;
    }
}
