/*
 * The money-value rule of the portfolio mappers: a money fragment becomes a MoneyEntity in its
 * currency, debit and credit indicators keep their side and any other indicator (unknown or
 * missing) falls back to Default; a missing base value stays null.
 */
package mapper

import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_network.apollo.fragment.Amount
import com.sc.core_network.apollo.fragment.MoneyValueFields
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.core_network.apollo.type.CurrencyCode
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MoneyValueMapperTest {

    private fun money(indicator: CreditDebitIndicator?, currency: CurrencyCode, amount: String) =
        Amount(indicator, currency, "Amount", BigDecimal(amount))

    @Test
    fun debitValueWithoutBaseKeepsItsSideAndLeavesTheBaseNull() {
        val fields = MoneyValueFields(
            "MoneyValue",
            MoneyValueFields.Value("Money", MoneyValueFields.Value.Fragments(money(CreditDebitIndicator.DEBIT, CurrencyCode.HKD, "12.50"))),
            null
        )

        val entity = MoneyValueMapper.convert(fields)

        assertEquals(MoneyEntity("HKD", BigDecimal("12.50"), CreditDebit.Debit), entity.value)
        assertNull(entity.valueBase)
    }

    @Test
    fun unknownOrMissingIndicatorFallsBackToDefault() {
        val fields = MoneyValueFields(
            "MoneyValue",
            MoneyValueFields.Value("Money", MoneyValueFields.Value.Fragments(money(CreditDebitIndicator.UNKNOWN__, CurrencyCode.USD, "3"))),
            MoneyValueFields.ValueBase("Money", MoneyValueFields.ValueBase.Fragments(money(null, CurrencyCode.HKD, "23.40")))
        )

        val entity = MoneyValueMapper.convert(fields)

        assertEquals(MoneyEntity("USD", BigDecimal("3"), CreditDebit.Default), entity.value)
        assertEquals(MoneyEntity("HKD", BigDecimal("23.40"), CreditDebit.Default), entity.valueBase)
    }
}
