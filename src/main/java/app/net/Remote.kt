/*
 * Sends an encrypted request to the configured API URL and decodes the encrypted reply into an
 * ApiResponse. Each call makes a fresh password. Its RSA-encrypted form goes before a colon, and
 * its first and last 16 characters go to Crypto for both the body and the reply. The client, key
 * and app name are each built once on first use and then shared. Failures come back as an
 * ApiResponse instead of being thrown.
 */
package app.net

import app.protect.TimeProvider
import com.raltebex.android.widget.ApplicationHolder
import crypto.Crypto
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import java.util.HashMap
import java.util.concurrent.CancellationException
import util.JsonHelper
import util.PasswordGenerator

/**
 * 远程接口工具类
 *
 * 提供对接口服务器的请求支持
 */
object Remote {
    /**
     * 延迟加载的应用名称
     */
    val appName = lazy(AppNameSupplier.instance)

    /**
     * 延迟加载的接口公钥
     */
    private val publicKey = lazy(PublicKeyLoader.instance)

    /**
     * 延迟加载的HTTP客户端
     */
    private val httpClient = lazy(HttpClientFactory.instance)

    /**
     * 向接口服务器发起请求
     * @param action [String] 请求的功能代码
     * @param version [Int] 当前客户端的方法版本号
     * @param data [Any] 请求时提交的数据(可选，object对象将会转换成json)
     * @return [ApiResponse] 接口返回的结果对象
     */
    suspend fun requestApi(action: String, version: Int, data: Any?): ApiResponse {
        return runCatching {
            // A new password per call, so each request and its reply use their own.
            val password = PasswordGenerator.generate()
            val client = httpClient.value
            val result = client.post {
                // A configured value overrides this default address.
                url(util.ConfigStore.getString("com.example.android.key.API_URL", "http://server.example:8192/star"))
                setBody(Crypto.encrypt(JsonHelper.toJson(HashMap<String, Any>().apply {
                    this["action"] = action
                    this["version"] = version
                    this["debug"] = ApplicationHolder.debug.value
                    this["password"] = password
                    data?.let { this["requestData"] = JsonHelper.toJson(it) }
                    this["requestTime"] = TimeProvider.currentTime()
                }), password.take(16), password.takeLast(16)).let {
                    Crypto.encryptByPublicKey(password, publicKey.value) + ":" + it
                })
            }.body<String>().let {
                // Takes the second colon-separated part, so "k:v" yields "v". A reply with no
                // colon throws and ends as code 0.
                it.split(":")[1]
            }.run {
                Crypto.decrypt(this, password.take(16), password.takeLast(16))
            }
            val gson = JsonHelper.gson
            if (ApiResponse::class.java.typeParameters.isNotEmpty()) {
                gson.fromJson<ApiResponse>(result, ResponseType().type)
                    ?: throw IllegalStateException("Empty JSON string for decode '$result'")
            } else {
                gson.fromJson(result, ApiResponse::class.java)
                    ?: throw IllegalStateException("Empty JSON string for decode '$result'")
            }
        }.getOrElse {
            ApiResponse().apply {
                // Cancellation maps to -1, which handleResult ignores; every other failure maps to
                // 0 and is reported.
                code = if (it is CancellationException) -1 else 0
                msg = it.message.orEmpty()
            }
        }
    }
}
