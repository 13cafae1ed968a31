/*
 * Divides with BigDecimal, rounding half up at scale places; e.g. 2 / 3 at scale 2 gives 0.67, and
 * b = 0 throws ArithmeticException.
 */
package util

import java.math.BigDecimal
import java.math.RoundingMode

fun divide(a: Double, b: Double, scale: Int): Double =
    BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).toDouble()
