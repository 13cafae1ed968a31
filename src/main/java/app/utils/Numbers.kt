package app.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

fun Long.format(pattern: String): String = DecimalFormat(pattern).format(this)

fun Long.toSizeRatio(total: Long, scale: Int): Double =
    if (total == 0L) 0.0 else BigDecimal(this).divide(BigDecimal(total), scale, RoundingMode.HALF_UP).toDouble()
