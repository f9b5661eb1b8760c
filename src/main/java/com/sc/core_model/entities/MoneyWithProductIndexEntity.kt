/*
 * Holds a money amount tied to a product index and turns it into display strings. Every formatted
 * value goes through formatBalance, which picks one of two looked-up decimal patterns depending on
 * whether currencyCode is in DECIMAL_DISABLED_CURRENCY_LIST, then rounds half-up. The available
 * balance is the amount minus any locked amount. Its formatted forms are recomputed on each read,
 * so unlike formattedAmount they follow later changes to currencyCode.
 */
package com.sc.core_model.entities

import com.sc.core_utils.createDecimalFormat
import crypto.StringLookup
import java.math.BigDecimal
import java.math.RoundingMode

data class MoneyWithProductIndexEntity(
    val amount: BigDecimal,
    val creditDebitIndicator: CreditDebit? = null,
    var currencyCode: String,
    val productIndex: String,
    val subProductCode: String? = null,
    val detailsPrimaryQuickLinks: List<QuickLinkEntity>? = null,
    val detailsSecondaryQuickLinks: List<QuickLinkEntity>? = null,
    val lockedAmount: BigDecimal? = null
) {
    // Computed once at construction; later currency changes do not reformat it
    val formattedAmount: String = formatAmount()

    private fun formatAmount(): String {
        return formatBalance(amount);
    }

    private fun formatBalance(balance: BigDecimal): String {
        val format =
            if (shouldFormatDecimalPlaces()) {
                createDecimalFormat(StringLookup.lookup(22005))
            } else {
                createDecimalFormat(StringLookup.lookup(22006))
            }
        format.roundingMode = RoundingMode.HALF_UP
        return format.format(balance)
    }

    private fun shouldFormatDecimalPlaces(): Boolean {
        return !DECIMAL_DISABLED_CURRENCY_LIST.contains(currencyCode)
    }

    /**
     * Example: an amount of 100 with lockedAmount 30 gives 70, while a null lockedAmount leaves
     * the amount unchanged.
     */
    val availableBalance: BigDecimal
        get() = lockedAmount?.let { lockedAmount ->
            amount.subtract(lockedAmount)
        } ?: amount

    val formattedAvailableBalance
        get() = formatBalance(availableBalance)

    val formattedAvailableBalanceAbs
        get() = availableBalance.abs().let {
            formatBalance(it)
        }


    /**
     * Returns false when lockedAmount is null, zero or negative.
     */
    fun hasLockedMoney() = lockedAmount?.let {
        it.compareTo(BigDecimal.ZERO) > 0
    } ?: false
}
