/*
 * Value type holding the limits read by formatLimited: maxValue is the threshold above which
 * amounts are cut, and maxBits is the number of leading characters kept.
 */
package app.format

import androidx.compose.runtime.internal.StabilityInferred
import java.math.BigDecimal

@StabilityInferred(parameters = 0)
class AmountLimitEntity(
    val maxBits: Int,
    val maxValue: BigDecimal
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AmountLimitEntity) return false
        // BigDecimal equality is scale-sensitive, so maxValue 1.0 and 1.00 compare unequal.
        // hashCode uses the same fields, which keeps the two consistent.
        if (maxValue != other.maxValue) return false
        return maxBits == other.maxBits
    }

    override fun hashCode(): Int = maxValue.hashCode() * 31 + maxBits.hashCode()

    override fun toString(): String = "AmountLimitEntity(maxValue=$maxValue, maxBits=$maxBits)"
}
