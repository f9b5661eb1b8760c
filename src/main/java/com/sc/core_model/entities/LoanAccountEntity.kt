/*
 * Groups a loan account's currency, its outstanding, available and overdraft amounts, its FX rate,
 * its interest rate and the interest paid into one immutable value, with equality taken over all
 * seven fields.
 */
package com.sc.core_model.entities

import crypto.StringLookup
import java.math.BigDecimal

data class LoanAccountEntity(
    val currencyType: String,
    val outstandingAmt: MoneyValueEntity,
    val availableBalanceVal: MoneyValueEntity,
    val overdraftLimitVal: MoneyValueEntity,
    val fxRate: BigDecimal,
    val interestRate: PercentageEntity,
    val interestPaid: MoneyEntity
) {
    /**
     * Replaces the data-class default, placing looked-up separators between the fields.
     */
    override fun toString(): String {
        return (StringLookup.lookup(5195) + currencyType + StringLookup.lookup(5196) + outstandingAmt + StringLookup.lookup(5197) + availableBalanceVal +
                StringLookup.lookup(5198) + overdraftLimitVal + StringLookup.lookup(5199) + fxRate + StringLookup.lookup(5200) + interestRate +
                StringLookup.lookup(5201) + interestPaid + StringLookup.lookup(5202))
    }
}
