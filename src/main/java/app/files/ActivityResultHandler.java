/*
 * Activity-result callback tied to a HomeFragment. Whatever comes back, OK or cancelled, it asks
 * the fragment to refresh its state.
 */
package app.files;

import androidx.activity.result.ActivityResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityResultHandler extends Lambda<Unit> implements Function1<ActivityResult, Unit> {
    public final HomeFragment this$0;

    public ActivityResultHandler(HomeFragment homeFragment) {
        super(1);
        this.this$0 = homeFragment;
    }

    @Override
    public final Unit invoke(ActivityResult it) {
        // The result's contents are never read. Only its null check runs before the refresh.
        Intrinsics.checkNotNullParameter(it, "it");
        this.this$0.refreshState();
        return Unit.INSTANCE;
    }
}
