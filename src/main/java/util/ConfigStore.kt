/*
 * Typed wrapper over one private SharedPreferences file named config, opened lazily on first use,
 * which needs ApplicationHolder.app to be set. save picks the setter from the value's runtime type
 * and writes with apply, and get picks the getter from the default's type.
 */
package util

import android.content.Context
import com.raltebex.android.widget.ApplicationHolder

object ConfigStore {
    private val prefs by lazy { ApplicationHolder.app.getSharedPreferences("config", Context.MODE_PRIVATE) }

    @JvmStatic
    fun save(value: Any, key: String) {
        // apply updates memory at once and writes the file in the background, so an immediate read
        // sees the new value.
        prefs.edit().apply {
            when (value) {
                is Long -> putLong(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                else -> putString(key, value.toString())
            }
        }.apply()
    }

    @JvmStatic
    fun put(value: Any, key: String) = save(value, key)

    /**
     * The default's type picks the getter, so the stored value must have that type; e.g. a key
     * saved as Int and read with a Long default throws ClassCastException. A null default reads a
     * string.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(default: T, key: String): T = when (default) {
        is Long -> prefs.getLong(key, default)
        is Int -> prefs.getInt(key, default)
        is Boolean -> prefs.getBoolean(key, default)
        else -> prefs.getString(key, default as String?)
    } as T

    @JvmStatic
    fun getString(key: String, default: String): String = prefs.getString(key, default) ?: default
}
