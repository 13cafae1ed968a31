/*
 * Gives callers the corrected network time from EarthTime, in epoch milliseconds.
 */
package app.protect

object TimeProvider {
    fun currentTime(): Long = EarthTime.time
}
