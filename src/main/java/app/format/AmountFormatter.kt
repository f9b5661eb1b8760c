/*
 * Formats amounts against an AmountLimitEntity and tests BigDecimal values for zero while ignoring
 * scale.
 */
package app.format

import java.math.BigDecimal

/**
 * Always formats the absolute value, so the sign is dropped. For example, with maxValue 99999 and
 * maxBits 3, -123456.78 becomes 123, formatted with ###,###, followed by "...".
 */
fun BigDecimal.formatLimited(entity:AmountLimitEntity): String {
    val format = if (abs()> entity.maxValue) "###,###" else "#,##0.00"
    val maxLength=entity.maxBits
    var shorted= abs()
    // Values above the limit are cut to their first maxBits characters
    if (entity.maxValue < shorted) {
        shorted = BigDecimal(shorted.toString().substring(0, maxLength))
    }
    val res=formatWithPattern(format, shorted)
    val appendLeftover=StringBuilder(res)
    if (entity.maxValue < abs()) {
        appendLeftover.append("...")
    }
    return appendLeftover.toString()
}

/**
 * compareTo ignores scale, so 0.00 counts as zero here, unlike with equals.
 */
fun BigDecimal.isZero()=compareTo(BigDecimal.ZERO)==0

fun BigDecimal.isNonZero()=compareTo(BigDecimal.ZERO)!=0
