/*
 * Callback for the storage permission request. If permission is granted, it starts the file scan
 * and then calls the fragment's autoRefresh. If it is denied, it launches RationaleToastCallback
 * on the main scope with a fixed message.
 */
package app.files;

import java.util.LinkedHashMap;

import app.coroutines.CoroutineScopes;
import app.filetree.FileTreeManager;
import app.util.RationaleToastCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class StoragePermissionRequestCallback extends Lambda<Unit> implements Function2<Boolean, LinkedHashMap<String, Boolean>, Unit> {
    public final HomeFragment this$0;

    public StoragePermissionRequestCallback(HomeFragment homeFragment) {
        super(2);
        this.this$0 = homeFragment;
    }

    @Override
    public final Unit invoke(Boolean bool, LinkedHashMap<String, Boolean> linkedHashMap) {
        boolean isGranted = bool.booleanValue();
        LinkedHashMap<String, Boolean> map = linkedHashMap;
        // The per-permission map is only null-checked. The decision rests on the single granted
        // flag.
        Intrinsics.checkNotNullParameter(map, "<anonymous parameter 1>");
        if (isGranted) {
            FileTreeManager.startScan();
            this.this$0.autoRefresh();
        } else if (!StringsKt.isBlank("需要存储空间的权限才能扫描文件")) {
            BuildersKt.launch(CoroutineScopes.main, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RationaleToastCallback("需要存储空间的权限才能扫描文件", 0, null));
        }
        return Unit.INSTANCE;
    }
}
