/*
 * Formats a BigDecimal with the "#,##0.00" pattern. Null input or any formatting exception gives
 * an empty string.
 */
package app.common

import com.sc.core_utils.createDecimalFormat
import java.math.BigDecimal

fun BigDecimal?.formatAmount(): String {
    if (this == null) return ""
    return try {
        createDecimalFormat("#,##0.00").format(this)
    } catch (e: Exception) {
        ""
    }
}
