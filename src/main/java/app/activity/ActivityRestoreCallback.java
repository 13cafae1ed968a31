/*
 * Runs the appcompat restore step for a host activity: it marks the fragment controller as not
 * saved, consumes the state stored under the "androidx:appcompat" key, then executes the
 * controller's pending actions.
 */
package app.activity;

import callback.RestoreCallback;

public final class ActivityRestoreCallback implements RestoreCallback {
    public final HostActivity activity;

    @Override
    public final void restoreAppCompatState() {
        HostActivity host = this.activity;
        ActivityController controller = host.getFragmentController();
        controller.noteStateNotSaved();
        host.savedStateRegistryController.savedStateRegistry.consumeRestoredStateForKey("androidx:appcompat");
        controller.execPendingActions();
    }

    public ActivityRestoreCallback(HostActivity activity) {
        this.activity = activity;
    }
}
