/*
 * A dialog click listener with two roles, picked by mode. Mode 0 expects a FileListFragment: it
 * shows a progress dialog, launches DeleteFilesJob in the background scope and attaches
 * DeleteFilesCompletionHandler to that job. Any other mode expects a Ref.ObjectRef holding that
 * job and cancels it. The progress dialog's Cancel button is such an instance and shares jobRef
 * with the launch.
 */
package app.files;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.evvivo.clear.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import app.coroutines.CoroutineScopes;

public final class DeleteProgressListener implements DialogInterface.OnClickListener {
    public final Object data;
    public final int mode;

    public DeleteProgressListener(int mode, Object data) {
        this.mode = mode;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int mode = this.mode;
        Object data = this.data;
        switch (mode) {
            case 0:
                FileListFragment fileListFragment = (FileListFragment) data;
                // Created empty so the Cancel listener can hold it before the job exists; the job
                // is stored in it right after launch.
                Ref.ObjectRef jobRef = new Ref.ObjectRef<>();
                // The same list goes to the job and to the completion handler, so whatever the job
                // adds is visible to the handler.
                ArrayList arrayList = new ArrayList<>();
                ProgressDialog progressDialog = new ProgressDialog(fileListFragment.requireActivity());
                // A horizontal bar. Its maximum is the number of selected items.
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Back presses and outside touches are ignored, so the Cancel button is the one
                // user control while deleting.
                progressDialog.setCancelable(false);
                progressDialog.setMessage(fileListFragment.getString(R.string.dialog_list_file_deleting));
                progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, fileListFragment.getString(android.R.string.cancel), new DeleteProgressListener(1, jobRef));
                progressDialog.setMax(fileListFragment.adapter.selected.size());
                progressDialog.show();
                // CoroutineStart.DEFAULT schedules the job at once, so deletion starts while the
                // dialog is already showing.
                Job job = BuildersKt.launch(CoroutineScopes.background, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteFilesJob(fileListFragment, arrayList, progressDialog));
                jobRef.element = job;
                job.invokeOnCompletion(new DeleteFilesCompletionHandler(progressDialog, fileListFragment, arrayList));
                break;
            default:
                Ref.ObjectRef jobRef2 = (Ref.ObjectRef) data;
                Job runningJob = (Job) jobRef2.element;
                // If the ref is still empty, the click does nothing.
                if (runningJob != null) {
                    runningJob.cancel(null);
                }
                break;
        }
    }
}
