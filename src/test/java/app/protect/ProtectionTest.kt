/*
 * Runs the app's licence registration and check jobs, its remote API call, its time sync and its
 * crash handler under Robolectric against Python scripts from stubs/. Each networked test first
 * picks a free loopback port and launches a script on it through start, which keeps the process in
 * stub. It then writes that port into ConfigStore, so the code under test reaches the script
 * instead of its default servers. After every test, stop kills the script and resets
 * Protector.config, so no test inherits another's process or licence state.
 */
package app.protect

import android.os.SystemClock
import android.util.Log
import app.coroutines.CoroutineScopes
import app.net.ApiResponse
import app.net.Remote
import com.raltebex.android.base.exception.CrashHandler
import com.raltebex.android.shade.Protector
import com.raltebex.android.widget.ApplicationHolder
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import model.ProtectorConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import util.ConfigStore
import util.JsonHelper
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/** Licence registration and check, the remote API, time sync and crash handling against the stand-ins in stubs/. */
@RunWith(RobolectricTestRunner::class)
class ProtectionTest {
    /**
     * Process of the script started by the current test; it stays null for tests that start none.
     */
    private var stub: Process? = null

    @After
    fun stop() {
        // waitFor after destroy makes sure the script has exited and released its port before the
        // next test picks one.
        stub?.destroy()
        stub?.waitFor()
        // The next test class in this sandbox starts as a fresh install, as each run of the app does.
        Protector.config = ProtectorConfig()
    }

    /** Starts a stand-in on a free loopback port and waits until [ready] succeeds. */
    private fun start(script: String, port: Int, ready: () -> Unit): Int {
        // inheritIO sends the script's output to the test output; the port goes to the script as
        // its only argument.
        stub = ProcessBuilder("python3", "stubs/$script", "$port").inheritIO().start()
        // Probes up to 100 times at 50 ms intervals, about 5 s in all; ready signals "not yet" by
        // throwing, which runCatching turns into a failed result.
        for (i in 0 until 100) if (runCatching(ready).isSuccess) return port else Thread.sleep(50)
        throw AssertionError("$script did not start")
    }

    private fun licenceServer() {
        // Port 0 makes the OS choose a free port; the socket closes at once so the script can bind
        // the same port.
        val port = ServerSocket(0).use { it.localPort }
        start("licence-server.py", port) { Socket("127.0.0.1", port).close() }
        // ConfigStore.put takes the value first and the key second.
        ConfigStore.put("http://127.0.0.1:$port/star", "com.example.android.key.API_URL")
    }

    @Test
    fun refusedRegistrationsLowerTheCountAndFinallyLockTheCheck() {
        licenceServer()
        val counts = ArrayList<Int>()
        // Four registration rounds, each recording the count left afterwards.
        repeat(4) {
            // The app's own job on the app's scope; its random 2-30 s wait runs on the paused clock.
            val job = CoroutineScopes.main.launch { ProtectorRegisterJob.register() }
            ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
            // Past the paused wait, the reply comes over a real socket, so this polls in real time
            // for up to 200 × 25 ms = 5 s, idling the looper each round so the job's continuation
            // runs.
            for (i in 0 until 200) if (job.isActive) { Thread.sleep(25); ShadowLooper.idleMainLooper() }
            assertTrue(job.isCompleted)
            counts += Protector.config.count
        }
        // Each refused round lowers the count by one until it stops at 0: 3 would become 2, 1, 0,
        // 0.
        assertEquals(listOf(2, 1, 0, 0), counts)
        // Reads back the config persisted under "Protector.config" to check that the locked state
        // reached storage, not only memory.
        val stored = JsonHelper.gson.fromJson(ConfigStore.getString("Protector.config", ""), ProtectorConfig::class.java)
        assertTrue(Protector.config.state() !in 0..1 && stored.state() !in 0..1)
        var failure: Throwable? = null
        // check is reached through with because it is a member of ProtectorCheckJob; the exception
        // is captured here instead of failing the scope.
        CoroutineScopes.main.launch { runCatching { with(ProtectorCheckJob) { check() } }.onFailure { failure = it } }
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        assertTrue(failure is IllegalStateException)
    }

    @Test
    fun requestApiGivesCodeZeroOnRefusalAndMinusOneWhenCancelled(): Unit = runBlocking {
        licenceServer()
        // A refused call returns an ApiResponse with code 0 and the HTTP status in msg instead of
        // throwing.
        val refused = Remote.requestApi("test", 1, mapOf("a" to 1))
        assertEquals(0, refused.code)
        assertTrue(refused.msg, refused.msg.contains("403"))
        var cancelled: ApiResponse? = null
        // The coroutine cancels itself before the request, so requestApi runs already cancelled
        // and must still return, with code -1.
        launch { cancel(); cancelled = Remote.requestApi("test", 1, null) }.join()
        assertEquals(-1, cancelled!!.code)
    }

    @Test
    fun timeSyncSetsTheTimeFromTheSntpServer(): Unit = runBlocking {
        val port = DatagramSocket(0).use { it.localPort }
        start("sntp-server.py", port) {
            DatagramSocket().use {
                it.soTimeout = 200
                // A 48-byte datagram, the size of an NTP header, sent to the script; a reply
                // within 200 ms means it is answering, while a timeout throws and the probe
                // retries.
                it.send(DatagramPacket(ByteArray(48) { i -> if (i == 0) 0x1B else 0 }, 48, InetAddress.getLoopbackAddress(), port))
                it.receive(DatagramPacket(ByteArray(48), 48))
            }
        }
        ConfigStore.put("$port", "com.example.android.shade.EarthTime.port")
        ConfigStore.put(Long.MAX_VALUE, "com.example.android.shade.EarthTime.lastTime") // the clock went back: sync is due
        TimeSyncJob.sync()
        // Robolectric's clock stands still during sync, so the stored last-sync mark must equal
        // elapsedRealtime exactly.
        assertEquals(SystemClock.elapsedRealtime(), ConfigStore.get(0L, "com.example.android.shade.EarthTime.lastTime"))
        // The time taken from the server must be within 1000 ms of the machine's own clock.
        assertTrue(abs(EarthTime.time - System.currentTimeMillis()) < 1000)
    }

    @Test
    fun uncaughtExceptionIsLoggedReportedAndPassedOn() {
        // The default handler is process-wide, so the previous one is saved and restored in
        // finally for the tests that follow.
        val before = Thread.getDefaultUncaughtExceptionHandler()
        var passed: Throwable? = null
        // Installed before CrashHandler starts so that it becomes the handler the crash is passed
        // on to; assertSame below proves it receives the very same exception.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passed = e }
        try {
            CrashHandler.StartUp().create(ApplicationHolder.app)
            val crash = IllegalStateException("boom")
            // Called directly instead of crashing a thread, so the whole chain runs synchronously
            // on the test thread.
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
            assertSame(crash, passed)
            // The error must be logged under the tag CrashHandler with the exception message as a
            // JSON field.
            assertTrue(ShadowLog.getLogsForTag("CrashHandler").any { it.type == Log.ERROR && it.msg.contains("\"message\":\"boom\"") })
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }
}
