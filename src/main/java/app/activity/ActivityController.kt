/*
 * Wraps a FragmentActivity so its holder can mark state as not saved and run queued fragment
 * transactions at once.
 */
package app.activity

import androidx.fragment.app.FragmentActivity

class ActivityController(private val activity: FragmentActivity) {
    @Suppress("DEPRECATION")
    fun noteStateNotSaved() = activity.onStateNotSaved()

    /**
     * Runs queued fragment commits synchronously, so it must be called on the main thread.
     */
    fun execPendingActions() = activity.supportFragmentManager.executePendingTransactions()
}
