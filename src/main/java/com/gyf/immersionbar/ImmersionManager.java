/*
 * Finds or creates one headless fragment per activity instance and returns the ImmersionBar held
 * by that fragment's delegate. get chooses the androidx fragment manager for FragmentActivity and
 * the framework manager otherwise. It tags the fragment with a key built from the activity class
 * name and identity hash. Because commitAllowingStateLoss does not add the fragment at once, the
 * new fragment is also kept in a per-manager map. A message queued to the main-thread handler then
 * removes that map entry. Lookups made in the meantime find the pending fragment instead of adding
 * a second one.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;


import java.util.HashMap;

public final class ImmersionManager implements Handler.Callback {
    /**
     * The nested holder class is initialized only when INSTANCE is first read, which gives one
     * lazily created manager without explicit locking.
     */
    public static final class SingletonHolder {
        public static final ImmersionManager INSTANCE = new ImmersionManager();
    }

    public final String tagPrefix;
    // Fragments that were just added, kept until the handler clears them on the main thread
    public final HashMap fragmentByManager = new HashMap();
    /**
     * Same pending role as fragmentByManager, for androidx fragment managers; message code 2
     * clears it.
     */
    public final HashMap supportFragmentByManager = new HashMap();
    /**
     * Message code 3 removes entries from this map, and code 4 from pendingTags.
     */
    public final HashMap nonSupportPendingTags = new HashMap();
    public final HashMap pendingTags = new HashMap();
    /**
     * Bound to the main looper with this manager as its callback, so handleMessage always runs on
     * the main thread.
     */
    public final Handler handler;

    public ImmersionManager() {
        this.tagPrefix = ImmersionBar.class.getName().concat(".");
        this.handler = new Handler(Looper.getMainLooper(), this);
    }

    public final ImmersionBar get(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        SupportImmersionFragment supportImmersionFragment;
        // For an activity class named x.Main with identity hash 42, the tag is
        // "com.gyf.immersionbar.ImmersionBar.x.Main42.tag.notOnly.". Two instances of the same
        // class therefore get different fragments.
        String tag = tagPrefix + activity.getClass().getName() + System.identityHashCode(activity) + ".tag.notOnly.";
        if (activity instanceof androidx.fragment.app.FragmentActivity) {
            androidx.fragment.app.FragmentManager supportFragmentMgr = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager();
            supportImmersionFragment = (SupportImmersionFragment) supportFragmentMgr.findFragmentByTag(tag);
            if (supportImmersionFragment == null) {
                supportImmersionFragment = (SupportImmersionFragment) supportFragmentByManager.get(supportFragmentMgr);
                if (supportImmersionFragment == null) {
                    // Remove stale immersion fragments before adding a new one
                    for (androidx.fragment.app.Fragment iterFragment : supportFragmentMgr.getFragments()) {
                        if (iterFragment instanceof SupportImmersionFragment) {
                            String label = iterFragment.getTag();
                            // A fragment is removed if its tag is null or carries the per-activity
                            // marker, so a SupportImmersionFragment tagged any other way is left
                            // in place.
                            if (label == null || label.contains(".tag.notOnly.")) {
                                androidx.fragment.app.FragmentTransaction removal = supportFragmentMgr.beginTransaction();
                                removal.remove(iterFragment);
                                removal.commitAllowingStateLoss();
                            }
                        }
                    }
                    supportImmersionFragment = new SupportImmersionFragment();
                    supportFragmentByManager.put(supportFragmentMgr, supportImmersionFragment);
                    androidx.fragment.app.FragmentTransaction aAddOrAttch = supportFragmentMgr.beginTransaction();
                    aAddOrAttch.add(supportImmersionFragment, tag);
                    aAddOrAttch.commitAllowingStateLoss();
                    // This message is queued after the commit, so the map entry covers lookups
                    // made before the transaction runs. When handleMessage removes the entry,
                    // findFragmentByTag takes over.
                    handler.obtainMessage(2, supportFragmentMgr).sendToTarget();
                }
            }
            // The delegate is created on first request and cleared again in the fragment's
            // onDestroy.
            if (supportImmersionFragment.immersionDelegate == null) {
                supportImmersionFragment.immersionDelegate = new ImmersionDelegate(activity);
            }
            return supportImmersionFragment.immersionDelegate.get();
        } else {
            FragmentManager systemFragmentMgr = activity.getFragmentManager();
            RequestBarManagerFragment immersionFragment = (RequestBarManagerFragment) systemFragmentMgr.findFragmentByTag(tag);
            if (immersionFragment == null) {
                immersionFragment = (RequestBarManagerFragment) fragmentByManager.get(systemFragmentMgr);
                if (immersionFragment == null) {
                    // The framework FragmentManager.getFragments exists only from API 26. Below
                    // that, no stale-fragment cleanup runs, and only the tag lookup and the
                    // pending map prevent duplicates.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        for (Fragment childFragment : systemFragmentMgr.getFragments()) {
                            if (childFragment instanceof RequestBarManagerFragment) {
                                String label = childFragment.getTag();
                                if (label == null || label.contains(".tag.notOnly.")) {
                                    systemFragmentMgr.beginTransaction().remove(childFragment).commitAllowingStateLoss();
                                }
                            }
                        }
                    }
                    immersionFragment = new RequestBarManagerFragment();
                    fragmentByManager.put(systemFragmentMgr, immersionFragment);
                    systemFragmentMgr.beginTransaction().add(immersionFragment, tag).commitAllowingStateLoss();
                    // Code 1 later drops this framework-manager entry, mirroring code 2 on the
                    // androidx path.
                    handler.obtainMessage(1, systemFragmentMgr).sendToTarget();
                }
            }
            // The fragment builds and keeps its own delegate on first use.
            return immersionFragment.get(activity);
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // The codes choose which map loses the manager key. An unknown code returns false, which
        // lets Handler fall back to its own handleMessage.
        switch (message.what) {
        case 1:
            fragmentByManager.remove(message.obj);
            break;
        case 2:
            supportFragmentByManager.remove(message.obj);
            break;
        case 3:
            nonSupportPendingTags.remove(message.obj);
            break;
        case 4:
            pendingTags.remove(message.obj);
            break;
        default:
            return false;
        }
        return true;
    }
}
