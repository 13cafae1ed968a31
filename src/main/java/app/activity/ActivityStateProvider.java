/*
 * Saved-state provider for a host activity that returns a new, empty Bundle on each save.
 */
package app.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.savedstate.SavedStateRegistry;

public final class ActivityStateProvider implements SavedStateRegistry.SavedStateProvider {
    public final HostActivity activity;

    public ActivityStateProvider(HostActivity activity) {
        this.activity = activity;
    }

    @Override
    @NonNull
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        // The result of this call is discarded, and nothing is written into the bundle.
        this.activity.getFragmentController().getClass();
        return bundle;
    }
}
