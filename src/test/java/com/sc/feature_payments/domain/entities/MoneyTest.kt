/*
 * Money's arithmetic keeps one currency: adding an amount in another currency is refused instead
 * of summing the bare numbers under the left operand's currency.
 */
package com.sc.feature_payments.domain.entities

import java.math.BigDecimal
import org.junit.Assert.assertThrows
import org.junit.Test

class MoneyTest {

    @Test
    fun addingAnAmountInAnotherCurrencyIsRefused() {
        val hkd = Money(BigDecimal("10.00"), Currency("HKD"))
        val usd = Money(BigDecimal("5.00"), Currency("USD"))

        assertThrows(IllegalArgumentException::class.java) { hkd + usd }
    }
}
