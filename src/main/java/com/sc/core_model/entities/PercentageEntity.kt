/*
 * Holds a BigDecimal percentage with a sign indicator and turns it into display strings. Each
 * public getter hands off to a private formatter that builds a DecimalFormat from a looked-up
 * pattern, so every access formats the value again.
 */
package com.sc.core_model.entities

import com.sc.core_utils.createDecimalFormat
import crypto.StringLookup
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * @param value value of percentage.
 * @param state indicates sign of percentage
 */
data class PercentageEntity(val value: BigDecimal, val state: Indicator) {
    // Indicates sign of percentage i.e positive gain or loss
    val isPositiveOrZero = (state == Indicator.POSITIVE || state == Indicator.NONE)
    val percentageFormattedValue get() = formatValue()
    val percentageFormattedWithDecimal get() = formatPercentageWithDecimal()
    val percentageString get() = formatPercentage()
    /**
     * Uses a different pattern and never adds the sign prefix.
     */
    val percentageStringWithNoTrailingZerosAndNegativeSign get() = formatPercentage(StringLookup.lookup(31378), false)

    /**
     * The sign prefix is added only when includeDash is true and the state is neither POSITIVE nor
     * NONE.
     */
    private fun formatPercentage(pattern: String = StringLookup.lookup(31369), includeDash: Boolean = true): String {
        val formattedValue = formatValue(pattern)
        val percentChar = StringLookup.lookup(31367)
        return if (includeDash && !isPositiveOrZero) "${StringLookup.lookup(31368)}$formattedValue$percentChar" else "${formattedValue}$percentChar"
    }

    private fun formatPercentageWithDecimal(): String {
        val formatter = createDecimalFormat(StringLookup.lookup(31370))
        // DOWN truncates toward zero, while formatValue rounds halves away from zero.
        formatter.roundingMode = RoundingMode.DOWN
        return "${formatter.format(value)}${StringLookup.lookup(31371)}"
    }

    private fun formatValue(pattern: String = StringLookup.lookup(31375)): String {
        val decimalFormat = createDecimalFormat(pattern)
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        return decimalFormat.format(value).run {
            // Replaces every occurrence of one looked-up substring with another, case-sensitively.
            if (this.contains(StringLookup.lookup(31373))) this.replace(
                StringLookup.lookup(31373), StringLookup.lookup(31374), false
            ) else this
        }
    }
}
