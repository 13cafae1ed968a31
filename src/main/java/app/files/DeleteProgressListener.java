package app.files;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.evvivo.clear.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

/**
 * One listener with two roles: mode 0 starts deleting for a FileListFragment, and any other mode
 * cancels the job held in a Ref.
 */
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
                // The Ref exists before the job so the cancel button's listener can reach the job
                // assigned after launch.
                Ref.ObjectRef jobRef = new Ref.ObjectRef<>();
                ArrayList arrayList = new ArrayList<>();
                ProgressDialog progressDialog = new ProgressDialog(fileListFragment.T());
                // Style 1 is the horizontal bar. Its maximum is the number of selected items.
                progressDialog.setProgressStyle(1);
                // Back and outside touches cannot close it, so only the cancel button or the job's
                // end can.
                progressDialog.setCancelable(false);
                progressDialog.setMessage(fileListFragment.getString(R.string.dialog_list_file_deleting));
                progressDialog.setButton(-2, fileListFragment.getString(android.R.string.cancel), new DeleteProgressListener(1, jobRef));
                progressDialog.setMax(fileListFragment.adapter.selectedList.size());
                progressDialog.show();
                s4.e1_2 job = androidx.savedstate.a_2.E(k1.b_2.a, null, new DeleteFilesJob(progressDialog, fileListFragment, arrayList, null), 3);
                jobRef.element = job;
                // The same result list goes to both the job and its completion handler.
                job.B(new DeleteFilesErrorHandler(progressDialog, fileListFragment, arrayList));
                break;
            default:
                Ref.ObjectRef jobRef2 = (Ref.ObjectRef) data;
                s4.z0_2 runningJob = (s4.z0_2) jobRef2.element;
                // element stays null until the job is assigned, and in that case there is nothing
                // to cancel.
                if (runningJob != null) {
                    runningJob.A(null);
                }
                break;
        }
    }
}
