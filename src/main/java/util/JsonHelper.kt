/*
 * Holds one shared Gson with default settings for the app, plus a toJson shortcut.
 */
package util

import com.google.gson.Gson

object JsonHelper {
    @JvmStatic
    val gson = Gson()

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)
}
