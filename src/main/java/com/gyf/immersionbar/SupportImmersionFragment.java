package com.gyf.immersionbar;

import android.content.res.Configuration;

/**
 * Headless fragment that forwards its lifecycle to immersionDelegate; every hook tolerates a null
 * delegate.
 */
public final class SupportImmersionFragment extends androidx.fragment.app.n_2 {
    public ImmersionDelegate immersionDelegate;

    /**
     * After onDestroy the delegate is dropped, so ImmersionManager.get builds a new one on next
     * use.
     */
    @Override
    public final void C() {
        // marks the superclass callback as called
        F = true;
        if (immersionDelegate != null) {
            immersionDelegate.onDestroy();
            immersionDelegate = null;
        }
    }

    @Override
    public final void H() {
        F = true;
        if (immersionDelegate != null) {
            immersionDelegate.onResume();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        F = true;
        if (immersionDelegate != null) {
            immersionDelegate.onConfigurationChanged();
        }
    }

    @Override
    public final void x() {
        F = true;
        if (immersionDelegate != null) {
            U().getResources().getConfiguration();
            immersionDelegate.onPause();
        }
    }
}
