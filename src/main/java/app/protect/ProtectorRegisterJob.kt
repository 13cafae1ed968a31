/*
 * Registers this install with a remote service and keeps the protector configuration it returns.
 * After a random wait of 2 to 30 seconds, and only while the state is below 5, it fills a
 * RegisterRequest with device, package, signature and time data and sends it. A decoded reply
 * replaces Protector.config and is saved to ConfigStore. The handleResult callback then decrements
 * count, resets the config once count drops below zero, and saves the config again.
 */
package app.protect

import android.content.pm.PackageManager.GET_SIGNATURES
import android.os.Build
import com.raltebex.android.shade.Protector
import com.raltebex.android.widget.ApplicationHolder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.delay
import model.ProtectorConfig
import model.RegisterRequest
import app.net.Remote
import util.ClientInfo
import util.ConfigStore
import util.JsonHelper
import util.Randomizer
import java.io.ByteArrayInputStream
import java.security.MessageDigest

object ProtectorRegisterJob {
    suspend fun register() {
        delay(Randomizer.next(2..30) * 1000L)
        if (Protector.config.state() >= 5) return
        val body = RegisterRequest()
            .apply {
                platform = ClientInfo
                sdkVersion = Build.VERSION.SDK_INT
                model = Build.MODEL
                manufacturer = Build.MANUFACTURER
                packageName = ApplicationHolder.packageName()
                // Hashes the first signing certificate with SHA-256 into two-digit hex per byte;
                // with no signatures, signature is left unset.
                ApplicationHolder.context()
                    .packageManager
                    .getPackageInfo(packageName, GET_SIGNATURES)
                    .signatures?.takeIf { it.isNotEmpty() }
                    ?.let { ByteArrayInputStream(it[0].toByteArray()) }
                    ?.let { signature = MessageDigest.getInstance("SHA-256").digest(it.readBytes()).joinToString("") { b -> "%02x".format(b) } }
                // longVersionCode exists only from API 28 (P); older devices use the int
                // versionCode widened to Long.
                versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ApplicationHolder.packageInfo().longVersionCode else ApplicationHolder.packageInfo().versionCode.toLong()
                versionName = ApplicationHolder.versionName()
                firstInstallTime = ApplicationHolder.packageInfo().firstInstallTime
                timestamp = EarthTime.time
            }
        Remote.requestApi("shade.register.${Remote.appName.value}", 1, body)
            .decodeData {
                // The raw reply is stored before parsing, so it is saved even when decoding throws
                // below.
                ConfigStore.put(it.toString(), "Protector.config")
                val gson = JsonHelper.gson
                val config: ProtectorConfig? = if (ProtectorConfig::class.java.typeParameters.isNotEmpty()) {
                    gson.fromJson(it, object : TypeToken<ProtectorConfig>() {}.type)
                } else {
                    gson.fromJson(it, ProtectorConfig::class.java)
                }
                Protector.config = config ?: throw IllegalStateException("Empty JSON string for decode '$it'")
            }.handleResult { _, _ ->
                Protector.config.count -= 1
                if (Protector.config.count < 0) {
                    Protector.config.reset()
                }
                ConfigStore.put(JsonHelper.toJson(Protector.config), "Protector.config")
            }
    }
}
