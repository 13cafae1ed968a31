/*
 * Completion handler for the job started by applySelectionToLists. When that job ends, it launches
 * UpdateRubbishCoroutine on the main scope with the same dialog, fragment and index list. This
 * keeps the row refresh and dialog dismissal on the UI thread.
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

public final class UpdateRubbishCompletionHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final ProgressDialog $dialog;
    public final FileListFragment $this_updateFileRubbish;
    /**
     * The same list object the background job received.
     */
    public final ArrayList<Integer> $updateList;

    public UpdateRubbishCompletionHandler(ProgressDialog progressDialog, FileListFragment fileListFragment, ArrayList arrayList) {
        super(1);
        this.$updateList = arrayList;
        this.$dialog = progressDialog;
        this.$this_updateFileRubbish = fileListFragment;
    }

    @Override
    public final Unit invoke(Throwable th) {
        CoroutineScope coroutineScope = CoroutineScopes.main;
        ArrayList<Integer> arrayList = this.$updateList;
        FileListFragment fileListFragment = this.$this_updateFileRubbish;
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateRubbishCoroutine(this.$dialog, fileListFragment, arrayList, null));
        return Unit.INSTANCE;
    }
}
