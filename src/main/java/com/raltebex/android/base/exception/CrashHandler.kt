/*
 * Installs itself at app startup as the process-wide handler for uncaught exceptions, after
 * ApplicationHolder has been initialized. When a thread crashes, two coroutines run at the same
 * time: one logs a JSON crash report and one sends its own report to Protector. The crashing
 * thread blocks until both finish. It then hands the exception to whatever handler was installed
 * before this one.
 */
package com.raltebex.android.base.exception

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.startup.Initializer
import com.raltebex.android.shade.Protector
import com.raltebex.android.widget.ApplicationHolder
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import protect.ProtectInfo
import report.CrashReport
import util.DateUtils
import util.JsonHelper
import java.util.LinkedList

internal object CrashHandler : Thread.UncaughtExceptionHandler {
    /**
     * Captured in StartUp.create. When it is null, the crash ends after reporting with no
     * delegation.
     */
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null
    private val crashAction: suspend (String, Throwable) -> Unit = ::defaultCrashAction

    private fun buildReport(e: Throwable): CrashReport {
        return CrashReport().apply {
            token = ProtectInfo.token()
            time = DateUtils.format(createTime)
            threadName = Thread.currentThread().name
            val info = ApplicationHolder.packageInfo()
            @Suppress("DEPRECATION")
            val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
            // For example, code 42 with name "1.3" gives "42(1.3)".
            version = "$versionCode(${ApplicationHolder.versionName()})"
            system = "${Build.VERSION.SDK_INT}(Android_${Build.VERSION.RELEASE})"
            manufacturer = Build.MANUFACTURER
            model = Build.MODEL
            message = e.message ?: ""
            stackTrace.add(e.toString())
            // The list already starts with e.toString(), so the frames and causes follow that
            // header line.
            collectStackTrace(e, stackTrace)
        }
    }

    override fun uncaughtException(thread: Thread, exception: Throwable) {
        // Blocking keeps the crashing thread inside this method until both reports are done, so
        // the previous handler runs only afterwards.
        runBlocking {
            // 崩溃处理过程中的异常不影响后续默认处理器的调用
            runCatching {
                // Waits for both launches. If one fails, the other is cancelled and runCatching
                // absorbs the failure.
                coroutineScope {
                    launch {
                        defaultCrashActionCoroutine(thread, exception)
                    }
                    launch {
                        protectorReportCoroutine(exception)
                    }
                }
            }
        }
        defaultHandler?.uncaughtException(thread, exception)
    }

    /**
     * Appends the frames of e, then a "** Caused by:" line, then recurses into that cause's
     * frames.
     */
    private fun collectStackTrace(e: Throwable, list: LinkedList<String>) {
        e.stackTrace.forEach {
            list.add(it.toString())
        }
        e.cause?.also {
            list.add("** Caused by: $it")
            collectStackTrace(it, list)
        }
    }

    /**
     * 默认的崩溃操作
     */
    private suspend fun defaultCrashAction(message: String, throwable: Throwable) = coroutineScope {
        val report =
            "crash report:\nmessage: $message;\nreport: ${JsonHelper.toJson(buildReport(throwable))}"
        Log.e("CrashHandler", report)
    }

    private suspend fun defaultCrashActionCoroutine(thread: Thread, exception: Throwable) {
        crashAction("uncaughtException @ ${thread.name}", exception)
    }

    private suspend fun protectorReportCoroutine(exception: Throwable) {
        val report = JsonHelper.toJson(buildReport(exception))
        Protector.report("shade.exception", 1, "崩溃异常", report)
    }

    internal class StartUp : Initializer<Any> {
        override fun create(context: Context): Any {
            // Must be read before the next line, or it would hold CrashHandler itself.
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler)
            return CrashHandler
        }

        override fun dependencies(): List<Class<out Initializer<*>>> {
            // ApplicationHolder must be ready first, because buildReport reads packageInfo and
            // versionName from it.
            return listOf(ApplicationHolder.StartUp::class.java)
        }
    }
}
