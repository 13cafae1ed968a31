/*
 * Two process-wide scopes: main runs on the main thread and background on the IO pool, and in both
 * a failed child doesn't cancel its siblings.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob

object CoroutineScopes {
    @JvmField
    val main = MainScope()

    @JvmField
    val background = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
