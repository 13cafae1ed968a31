/*
 * Returns the system display metrics, fetched again on each access rather than cached.
 */
package app.display

import android.content.res.Resources

object ScreenInfo {
    val displayMetrics get() = Resources.getSystem().displayMetrics
}
