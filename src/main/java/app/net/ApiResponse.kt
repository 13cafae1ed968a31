/*
 * Wraps a server reply as a code, a message and a raw data string that leaves only through
 * decodeData. Calling decodeData before handleResult lets a parse failure, which resets code to 0,
 * reach the error callback.
 */
package app.net

import com.google.gson.annotations.SerializedName

/**
 * 接口返回结果
 */
class ApiResponse {
    @SerializedName("code")
    var code = 0

    @SerializedName("msg")
    var msg: String = ""

    @SerializedName("data")
    private var data: String = ""

    /**
     * 处理请求的返回代码
     * @param callback 当请求未被取消且代码非成功时的回调函数
     * @return [ApiResponse] 返回对象自身
     */
    suspend fun handleResult(callback: suspend (Int, String) -> Unit): ApiResponse {
        when (code) {
            -1 -> {} // 用作取消错误代码
            1 -> {} // 用作成功的代码
            else -> callback(code, msg)
        }
        return this
    }

    /**
     * 解析返回的数据
     * @param callback 请求成功时用于解析数据的回调函数，回调出错时结果会被标记为失败
     * @return [ApiResponse] 返回对象自身
     */
    suspend fun decodeData(callback: suspend (String) -> Unit): ApiResponse {
        runCatching {
            if (code == 1) callback(data)
        }.onFailure {
            // Any throw, cancellation included, turns the result into a failure; a null exception
            // message becomes the text "null".
            code = 0
            msg = it.message.toString()
        }
        return this
    }
}
