/*
 * Handles the return from the all-files-access settings screen. It asks
 * Environment.isExternalStorageManager() instead of reading the result, and starts the scan and
 * fragment refresh only when access is now held.
 */
package app.files;

import android.os.Environment;

import androidx.activity.result.ActivityResult;

import app.filetree.FileTreeManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StoragePermissionResultHandler extends Lambda<Unit> implements Function1<ActivityResult, Unit> {
    public final HomeFragment this$0;

    public StoragePermissionResultHandler(HomeFragment homeFragment) {
        super(1);
        this.this$0 = homeFragment;
    }

    @Override
    public final Unit invoke(ActivityResult it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The result code is ignored. If access is still missing, nothing happens and no message
        // is shown.
        boolean externalStorageManager = Environment.isExternalStorageManager();
        if (externalStorageManager) {
            FileTreeManager.startScan();
            this.this$0.autoRefresh();
        }
        return Unit.INSTANCE;
    }
}
