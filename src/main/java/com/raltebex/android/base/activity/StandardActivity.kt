/*
 * Generic host activity for a single fragment. Callers hand a Fragment instance to open or start.
 * intentFor parks it in an in-memory map under a numeric key carried by the intent, and onCreate
 * removes it and adds it to a generated container. Launch starts an intent for a result through
 * the current host's result registry and unregisters after the callback. Every route begins from
 * HostActivity.current, so nothing starts when no host is alive.
 */
package com.raltebex.android.base.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import app.activity.HostActivity
import base.BaseFragment

/** Hosts one fragment handed over through [pending]. */
class StandardActivity : HostActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // CONTAINER_ID is generated once per process and shared by every instance, so the back
        // handler finds the fragment by the same id.
        val container = FragmentContainerView(this).apply { id = CONTAINER_ID }
        setContentView(container)
        // On recreation the fragment manager restores the fragment itself, and its map entry has
        // already been used.
        if (savedInstanceState == null) {
            // remove consumes each key once; a missing extra gives -1, which never matches because
            // keys start at 0.
            val fragment = pending.remove(intent.getIntExtra(EXTRA_KEY, -1))
            if (fragment == null) {
                // With no parked fragment there is nothing to show, so the empty activity closes.
                finish()
                return
            }
            supportFragmentManager.beginTransaction().add(CONTAINER_ID, fragment).commit()
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(CONTAINER_ID)
        if (fragment is BaseFragment<*>) fragment.onBackPressed() else super.onBackPressed()
    }

    class Launch(private val intent: Intent) {
        fun withResult(callback: (ActivityResult) -> Unit) {
            // Without a live host nothing is launched and the callback never runs.
            val activity = current() ?: return
            // Each launch needs its own registry key; nextKey is shared with the fragment keys and
            // only grows.
            val key = "StandardActivity#${nextKey++}"
            var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
            // This register overload takes no LifecycleOwner, so it is never unregistered
            // automatically; the callback does that itself.
            launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.StartActivityForResult()) {
                // launcher is assigned before launch, so it is set by the time a result arrives.
                launcher?.unregister()
                callback(it)
            }
            launcher.launch(intent)
        }
    }

    companion object {
        private const val EXTRA_KEY = "StandardActivity.fragment"
        private val CONTAINER_ID = View.generateViewId()
        /**
         * Fragments waiting for their StandardActivity, keyed by the number in the intent and held
         * in memory only.
         */
        private val pending = HashMap<Int, Fragment>()
        private var nextKey = 0

        private fun current() = HostActivity.current?.get()

        private fun intentFor(fragment: Fragment): Intent? {
            val activity = current() ?: return null
            val key = nextKey++
            pending[key] = fragment
            return Intent(activity, StandardActivity::class.java).putExtra(EXTRA_KEY, key)
        }

        @JvmStatic
        fun open(fragment: Fragment) {
            val intent = intentFor(fragment) ?: return
            current()?.startActivity(intent)
        }

        @JvmStatic
        fun start(fragment: Fragment) = Launch(intentFor(fragment) ?: Intent())

        @JvmStatic
        fun launch(intent: Intent) = Launch(intent)
    }
}
