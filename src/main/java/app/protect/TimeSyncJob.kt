/*
 * Refreshes EarthTime by querying four public time servers in parallel when the stored last-sync
 * time is ahead of the boot clock or more than 12 hours old. The syncing flag makes a second call
 * return early while a refresh runs, and coroutineScope waits for all four requests before the
 * flag is cleared.
 */
package app.protect

import android.os.SystemClock
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import util.ConfigStore

internal object TimeSyncJob {
    suspend fun sync() {
        val ago = SystemClock.elapsedRealtime()
        val time = ConfigStore.get(0L, "com.example.android.shade.EarthTime.lastTime")
        // After a reboot the elapsed time since boot restarts below the stored value, so delta
        // turns negative and forces a sync.
        val delta = ago - time
        // sync again when the clock went back or the last sync is older than 12 hours
        if (delta !in 0L..43_200_000L) {
            if (EarthTime.syncing) return
            EarthTime.syncing = true
            coroutineScope {
                launch {
                    EarthTime.requestTime("time.google.com")
                }
                launch {
                    EarthTime.requestTime("time.apple.com")
                }
                launch {
                    EarthTime.requestTime("time.windows.com")
                }
                launch {
                    EarthTime.requestTime("pool.ntp.org")
                }
            }
            EarthTime.syncing = false
        }
    }
}
