/*
 * Returns a random Int from the inclusive range; an empty range throws.
 */
package util

object Randomizer {
    fun next(range: IntRange): Int = range.random()
}
