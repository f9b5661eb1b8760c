/*
 * One currency of an invest-power (BriviLor) facility: its code, the loan outstanding and the line
 * still available in that currency.
 */
package com.sc.core_model.entities

data class CurrencyDetails(
    val currencyCode: String?,
    val outstandingLoanAmt: MoneyEntity,
    val availableLineLimit: MoneyEntity
)
