/*
 * Holds two shared AmountLimitEntity constants, a smaller and a larger one, exposed to Java as
 * static fields through JvmField.
 */
package app.limits

import app.format.AmountLimitEntity
import java.math.BigDecimal

class AmountLimits {
    companion object {
        @JvmField
        val smallLimit = AmountLimitEntity(7, BigDecimal(9_999_999.99))

        @JvmField
        val largeLimit = AmountLimitEntity(10, BigDecimal(9_999_999_999.99))
    }
}
