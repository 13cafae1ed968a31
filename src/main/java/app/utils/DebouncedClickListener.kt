/*
 * Debounced click handling: the listener drops clicks that come too soon after the last accepted
 * one, and ViewClickBinder installs it with an 800 ms window, passing the view back with its own
 * type.
 */
package app.utils

import android.view.View

/** Ignores clicks that come within [interval] ms of the previous accepted one. */
class DebouncedClickListener(private val view: View, private val interval: Long, private val action: (View) -> Unit) :
    View.OnClickListener {
    private var last = 0L

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // E.g. with interval 800, of clicks at 1000 and 1500 ms the second is dropped and last
        // stays 1000, so a click at 1800 passes; last 0 lets the first click through.
        if (last != 0L && now - last < interval) return
        last = now
        action(v)
    }
}

object ViewClickBinder {
    @JvmStatic
    fun <T : View> bind(view: T, action: (T) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        view.setOnClickListener(DebouncedClickListener(view, 800L) { action(it as T) })
    }
}
