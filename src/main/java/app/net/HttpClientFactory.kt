/*
 * Builds the Ktor client on the Android engine; Remote creates it once, lazily.
 */
package app.net

import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android

// 创建用于访问远程接口的HTTP客户端
internal class HttpClientFactory private constructor() : () -> HttpClient {
    override fun invoke(): HttpClient {
        return HttpClient(Android) {
            engine { }
            // Non-2xx replies throw, which requestApi turns into code 0.
            expectSuccess = true
        }
    }

    companion object {
        val instance = HttpClientFactory()
    }
}
