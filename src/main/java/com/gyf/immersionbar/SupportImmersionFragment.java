/*
 * Headless androidx fragment that ImmersionManager adds to an activity. It forwards resume,
 * configuration-change, activity-created and destroy callbacks to the ImmersionDelegate that
 * ImmersionManager attaches, and skips each call while no delegate is set.
 */
package com.gyf.immersionbar;

import android.content.res.Configuration;

public final class SupportImmersionFragment extends androidx.fragment.app.Fragment {
    public ImmersionDelegate immersionDelegate;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the field after forwarding destroy makes any later callback on this instance a
        // no-op.
        if (immersionDelegate != null) {
            immersionDelegate.onDestroy();
            immersionDelegate = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (immersionDelegate != null) {
            immersionDelegate.onResume();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (immersionDelegate != null) {
            immersionDelegate.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public final void onActivityCreated(android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (immersionDelegate != null) {
            immersionDelegate.onActivityCreated(requireContext().getResources().getConfiguration());
        }
    }
}
