/*
 * Completion handler for a file-deletion job. When the job ends, it moves the list refresh onto
 * the main scope by launching DeleteFilesCoroutine with the same dialog, fragment and index list.
 * It keeps no state beyond those three references.
 */
package app.files;

import android.app.ProgressDialog;

import app.coroutines.CoroutineScopes;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeleteFilesCompletionHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final ProgressDialog $dialog;
    public final FileListFragment $this_deleteFiles;
    /**
     * Positions to report as removed. The same list object is handed to DeleteFilesCoroutine.
     */
    public final ArrayList<Integer> $updateList;

    public DeleteFilesCompletionHandler(ProgressDialog progressDialog, FileListFragment fileListFragment, ArrayList arrayList) {
        super(1);
        this.$updateList = arrayList;
        this.$this_deleteFiles = fileListFragment;
        this.$dialog = progressDialog;
    }

    @Override
    public final Unit invoke(Throwable th) {
        CoroutineScope coroutineScope = CoroutineScopes.main;
        ProgressDialog progressDialog = this.$dialog;
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteFilesCoroutine(progressDialog, this.$this_deleteFiles, this.$updateList, null));
        return Unit.INSTANCE;
    }
}
