/*
 * Reads the protector state and either returns at once or, after a random wait, throws
 * IllegalStateException out of the calling coroutine, in some states after first posting a toast
 * on the main scope. States 0 and 1 pass. State 2 throws only when a draw from 1..100 is below 30,
 * and state 3 only when it is below 70. State 4 always throws, and any other value shows a long
 * toast and then throws.
 */
package app.protect

import android.widget.Toast
import com.raltebex.android.shade.Protector
import com.raltebex.android.widget.ApplicationHolder
import app.coroutines.CoroutineScopes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.Randomizer

object ProtectorCheckJob {
    suspend fun CoroutineScope.check() {
        val state = Protector.config.state()
        // unauthorized states crash the app after a random delay
        when (state) {
            0, 1 -> Unit
            2 -> {
                if (Randomizer.next(1..100) < 30) {
                    // The draw is in seconds and is scaled to milliseconds, so a draw of 45 waits
                    // 45000 ms before the throw.
                    delay(Randomizer.next(20..60) * 1000L)
                    throw IllegalStateException()
                }
            }

            3 -> {
                if (Randomizer.next(1..100) < 70) {
                    if ("当前APP未获得官方授权，可能存在未知问题".isNotBlank())
                        // The toast is launched on CoroutineScopes.main, not on this scope, so it is
                        // not tied to the throw that follows.
                        CoroutineScopes.main.launch {
                            Toast.makeText(ApplicationHolder.context(), "当前APP未获得官方授权，可能存在未知问题", Toast.LENGTH_SHORT).show()
                        }
                    delay(Randomizer.next(20..60) * 1000L)
                    throw IllegalStateException()
                }
            }

            4 -> {
                delay(Randomizer.next(10..40) * 1000L)
                throw IllegalStateException()
            }

            else -> {
                if ("当前APP为非法程序，请停止使用".isNotBlank())
                    CoroutineScopes.main.launch {
                        Toast.makeText(ApplicationHolder.context(), "当前APP为非法程序，请停止使用", Toast.LENGTH_LONG).show()
                    }
                delay(Randomizer.next(10..20) * 1000L)
                throw IllegalStateException()
            }
        }
    }
}
