/*
 * Main-thread step that tells the list adapter which rows were removed, rebinds what remains and
 * closes the progress dialog. create copies the captured dialog, fragment and index list into a
 * fresh instance for each start. invoke chains create with invokeSuspend, and invokeSuspend does
 * all the work without suspending.
 */
package app.files;

import android.app.ProgressDialog;

import app.clear.filelist.FileListAdapter;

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
 * UI step after deletion. Launched on CoroutineScopes.main by DeleteFilesCompletionHandler.
 */
@DebugMetadata(c = "com.evvivo.clear.ui.FileListFragment$deleteFiles$1$3$1", f = "FileListFragment.kt", l = {}, m = "invokeSuspend")
public final class DeleteFilesCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ProgressDialog $dialog;
    public final FileListFragment $this_deleteFiles;
    // Row positions reported as removed, read once in iteration order.
    public final ArrayList<Integer> $updateList;

    public DeleteFilesCoroutine(ProgressDialog progressDialog, FileListFragment fileListFragment, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.$updateList = arrayList;
        this.$this_deleteFiles = fileListFragment;
        this.$dialog = progressDialog;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        FileListFragment fileListFragment = this.$this_deleteFiles;
        return (Continuation<Unit>) (Continuation) new DeleteFilesCoroutine(this.$dialog, fileListFragment, this.$updateList, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((DeleteFilesCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result is a failure. On a normal start the argument is Unit.
        ResultKt.throwOnFailure(obj);
        // Indices are sent in list order without adjustment. RecyclerView reads each one as a
        // position after the removals already reported.
        Iterator<Integer> it = this.$updateList.iterator();
        while (it.hasNext()) {
            int index = it.next().intValue();
            this.$this_deleteFiles.adapter.notifyItemRemoved(index);
        }
        // Then every remaining row is fully rebound with a null payload. For example, 7 items left
        // gives the range 0 to 6.
        FileListAdapter fileListAdapter = this.$this_deleteFiles.adapter;
        int itemCount = fileListAdapter.items.size();
        fileListAdapter.notifyItemRangeChanged(0, itemCount, null);
        // The dialog closes last, after the adapter has heard of every change.
        this.$dialog.dismiss();
        return Unit.INSTANCE;
    }
}
