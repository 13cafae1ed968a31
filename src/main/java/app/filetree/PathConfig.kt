/*
 * Loads two string lists from JSON in ConfigStore on first use and hands them out through several
 * alias accessors. Each accessor returns the same live mutable list, so edits by one caller are
 * seen by all.
 */
package app.filetree

import com.google.gson.reflect.TypeToken
import util.ConfigStore
import util.JsonHelper

/** White = keep, black = clean. */
object PathConfig {
    private val white: MutableList<String> by lazy { load("WHITE_LIST") }
    private val black: MutableList<String> by lazy { load("BLACK_LIST") }

    /**
     * A missing key parses "[]" to an empty list, and a stored JSON null falls back to a new
     * ArrayList; malformed JSON throws on first access.
     */
    private fun load(key: String): MutableList<String> =
        JsonHelper.gson.fromJson<MutableList<String>>(ConfigStore.getString(key, "[]"), object : TypeToken<ArrayList<String>>() {}.type)
            ?: ArrayList()

    @JvmStatic fun whiteList() = white
    @JvmStatic fun getWhiteList() = white
    @JvmStatic fun excludedPaths() = white
    @JvmStatic fun blackList() = black
    @JvmStatic fun getBlackList() = black
    @JvmStatic fun includedPaths() = black
}
