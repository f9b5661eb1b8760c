/*
 * Holds the display texts for one transaction row and derives defaults from an optional
 * TransferDetails. Subclasses supply the icon, date and left texts, and may override either right
 * text. With a null transactionHistory, the right texts and refId are empty, isUpcoming and
 * stateStyle are null, and isRecurring is false. matchesSearch tests a query against the stored
 * texts.
 */
package app.transfer.detail

import app.common.formatAmount
import app.moneyformat.MoneyFormatter.wrapInBold
import app.moneyformat.MoneyFormatter.wrapInSmall
import app.theme.ThemeColor
import com.sc.feature_payments.dashboard.domain.TransactionRecurrence
import com.sc.feature_payments.dashboard.domain.TransferDetails
import com.sc.feature_payments.domain.entities.Transfer
import com.sc.ui.proton.icon.ProtonIcons

open class TransactionItemModel(
    transactionHistory: TransferDetails? = null,
    val dateTime: String,
    val icon: ProtonIcons,
    val leftTopValue: String,
    val leftBottomValue1: String,
    val leftBottomValue2: String = "",
    rightTopValue: String = transactionHistory?.let {
        "${wrapInSmall(it.amount.currency.code)} " +
            wrapInBold(it.amount.amount.formatAmount())
    } ?: "",
    rightBottomValue: String = transactionHistory?.let {
        // Same frequency order as the subclasses use: monthly, then weekly, then daily, each only
        // while unexecuted; any other case yields an empty string.
        when {
            it.recurrence is TransactionRecurrence.Schedule.Frequency.Monthly && !it.isExecuted -> {
                TransactionTextUtils.translate("pay.transfer.frequency.monthly")
            }

            it.recurrence is TransactionRecurrence.Schedule.Frequency.Weekly && !it.isExecuted -> {
                TransactionTextUtils.translate("pay.transfer.frequency.weekly")
            }

            it.recurrence is TransactionRecurrence.Schedule.Frequency.Daily && !it.isExecuted -> {
                TransactionTextUtils.translate("pay.transfer.frequency.daily")
            }

            else -> ""
        }
    } ?: "",
) {
    val rightTopValue = rightTopValue
    val rightBottomValue = rightBottomValue
    // Taken from the transfer's description field, not from an id; empty when no transfer is
    // given.
    val refId = transactionHistory?.description ?: ""
    // Left nullable, so it is null without a transfer, unlike isRecurring, which falls back to
    // false.
    val isUpcoming = transactionHistory?.isUpcoming
    val isRecurring = transactionHistory?.isRecurring ?: false
    // Only the REJECTED state gets a style, the light red colour with the default rejected-status
    // key; every other state, or a missing transfer, gives null.
    val stateStyle = transactionHistory?.let {
        if (it.state == Transfer.State.REJECTED) {
            TransferStateStyle(textColor = ThemeColor.ResourceColor.ThemeLightRed2Res)
        } else {
            null
        }
    }

    // Case-insensitive substring match over all five texts. Commas are removed from the right
    // texts only, so a query of 1000 matches a shown 1,000, while a query of 1,000 does not. An
    // empty query matches every row.
    fun matchesSearch(searchingWords: String) = (leftTopValue.contains(searchingWords, true)
        || leftBottomValue1.contains(searchingWords, true)
        || leftBottomValue2.contains(searchingWords, true)
        || this.rightBottomValue.replace(",", "", false)
        .contains(searchingWords, true)
        || this.rightTopValue.replace(",", "", false)
        .contains(searchingWords, true))

    // textKey defaults to the rejected-status translation key; textColor has no default and must
    // always be supplied.
    data class TransferStateStyle(
        val textKey: String = "pay.transfer.detail.status.rejected",
        val textColor: ThemeColor
    )
}
