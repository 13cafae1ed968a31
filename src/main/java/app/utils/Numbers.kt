/*
 * Long helpers: format with a DecimalFormat pattern, and a share of a total rounded to scale
 * places.
 */
package app.utils

import java.text.DecimalFormat
import util.divide

fun Long.format(pattern: String): String = DecimalFormat(pattern).format(this)

/**
 * A zero total gives 0.0; e.g. 1 of 3 at scale 2 gives 0.33.
 */
fun Long.toSizeRatio(total: Long, scale: Int): Double =
    if (total == 0L) 0.0 else divide(toDouble(), total.toDouble(), scale)
