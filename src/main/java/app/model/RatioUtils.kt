/*
 * Computes the reciprocal of a numeric string to four decimal places, mapping zero to 0.0.
 */
package app.model

import java.math.BigDecimal
import java.math.RoundingMode

fun String.reciprocalString():String{
    val originalValue=this.toDoubleOrNull()?.toDouble()
    // A null from toDoubleOrNull returns the input unchanged. A parsed 3.0 gives 1/3 rounded HALF_UP,
    // "0.3333", and 0 gives "0.0" instead of a division error.
    val asONe: String = if (originalValue == null) this else {
        val decimal = BigDecimal(originalValue.toString())
        (
                if (
                    decimal.compareTo(BigDecimal.ZERO) == 0
                ) 0.0 else BigDecimal.valueOf(1L)
                    .divide(decimal, 4, RoundingMode.HALF_UP)
                    .toDouble())
            .toString()
    }
    return asONe
}
