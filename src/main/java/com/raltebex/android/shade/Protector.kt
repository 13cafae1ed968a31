/*
 * Starts three protection jobs and keeps the current ProtectorConfig loaded from ConfigStore.
 * start launches time sync, registration and checking as separate coroutines in the given scope.
 * report sends a title and text to the remote API under the given action and version.
 */
package com.raltebex.android.shade

import app.net.Remote
import app.protect.ProtectorCheckJob
import app.protect.ProtectorRegisterJob
import app.protect.TimeSyncJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.ProtectorConfig
import util.ConfigStore
import util.JsonHelper

object Protector {
    // The last config the licence server sent (stored by ProtectorRegisterJob); a fresh install has none.
    var config: ProtectorConfig = runCatching {
        JsonHelper.gson.fromJson(ConfigStore.getString("Protector.config", ""), ProtectorConfig::class.java)
    }.getOrNull() ?: ProtectorConfig()

    suspend fun report(action: String, version: Int, title: String, text: String) {
        Remote.requestApi(action, version, mapOf("title" to title, "text" to text))
    }

    fun start(scope: CoroutineScope) {
        // These are separate launches, so none waits for another to finish before starting.
        scope.launch { TimeSyncJob.sync() }
        scope.launch { ProtectorRegisterJob.register() }
        scope.launch { with(ProtectorCheckJob) { check() } }
    }
}
