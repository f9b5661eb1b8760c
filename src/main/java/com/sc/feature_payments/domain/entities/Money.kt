/*
 * Holds an exact amount with its currency and gives it ordering, subtraction and addition. All
 * three require matching currencies, work on the BigDecimal amounts, and keep that currency.
 */
package com.sc.feature_payments.domain.entities

import eqwhbtf.an_2
import java.io.Serializable
import java.math.BigDecimal

/**
 * Defines the monetary value and the corresponding currency for an entity.
 * @param amount is the exact amount.
 * @param currency is the [Currency] of the amount.
 */
data class Money(
    val amount: BigDecimal = BigDecimal.valueOf(0L),
    val currency: Currency
) : Serializable {

    /**
     * Strictly positive only: a zero amount such as 0.00 gives false, as do negative amounts.
     */
    fun amountGreaterThanZero(): Boolean {
        return this.amount > BigDecimal.ZERO
    }

    /**
     * Uses BigDecimal.compareTo, which ignores scale, so 1.0 against 1.00 gives 0, while the
     * data-class equals would call them different.
     */
    infix operator fun compareTo(other: Money): Int {
        // The currency match is required; the message is built only on a mismatch
        val sameCurrency = currency == other.currency
        val mismatchMessage = {
            an_2.a(21912) + currency.code + an_2.a(21913) + other.currency.code
        }
        require(sameCurrency, mismatchMessage)

        return amount.compareTo(other.amount)
    }

    infix operator fun minus(other: Money): Money {
        // The currency match is required; the message is built only on a mismatch
        val sameCurrency = currency == other.currency
        val mismatchMessage = {
            an_2.a(21979) + currency.code + an_2.a(21980) + other.currency.code
        }
        require(sameCurrency, mismatchMessage)

        // Keeps this object's currency, so 10.00 minus 3.5 gives 6.50 in the receiver's currency.
        return Money(amount.subtract(other.amount), currency)
    }

    infix operator fun plus(other: Money): Money {
        // The currency match is required; the message is built only on a mismatch
        val sameCurrency = currency == other.currency
        val mismatchMessage = {
            an_2.a(33299) + currency.code + an_2.a(33300) + other.currency.code
        }
        require(sameCurrency, mismatchMessage)

        // Keeps the receiver's currency, so 2.5 plus 1.25 gives 3.75 in that currency.
        return Money(amount.add(other.amount), currency)
    }
}
