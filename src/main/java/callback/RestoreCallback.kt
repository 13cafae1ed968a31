/*
 * Declares a single callback, restoreAppCompatState, with no arguments and no result.
 */
package callback

interface RestoreCallback {
    fun restoreAppCompatState()
}
