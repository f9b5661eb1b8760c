/*
 * Builds the detail row for a transfer between the user's own accounts by passing computed strings
 * to TransactionItemModel's constructor. The right-top text picks a money value from the enabled
 * flag and the amount's sign, wrapped in small and bold markup. The right-bottom text shows a
 * frequency label for scheduled transfers that have not executed yet.
 */
package app.transfer.detail

import app.transfer.history.TransferHistoryItemBase
import com.sc.feature_payments.dashboard.domain.TransactionRecurrence
import com.sc.ui.proton.icon.ProtonIcons
import app.common.formatAmount
import app.moneyformat.MoneyFormatter.wrapInBold
import app.moneyformat.MoneyFormatter.wrapInSmall

class OwnAccountsTransferDetailItem(
    val transfer: TransferHistoryItemBase
) : TransactionItemModel(
    transactionHistory = transfer,
    dateTime = TransactionTextUtils.formatDate(transfer),
    icon = ProtonIcons.ArrowsLeftRight,
    leftTopValue = TransactionTextUtils.translate("pay.transfer.transaction.history.between.my.accounts"),
    leftBottomValue1 = transfer.targetAccount.number,
    rightTopValue = if (transfer.enabled == true) {
        /**
         * Only a strictly positive amount is shown; zero or negative falls back to the fee, so
         * amount 0 with enabled true shows the fee's currency and value. A null or false enabled
         * shows the limit instead.
         */
        if (transfer.amount.amount > 0.toBigDecimal()) {
            "${wrapInSmall(transfer.amount.currency.code)} " +
            wrapInBold(transfer.amount.amount.formatAmount())
        } else {
            "${wrapInSmall(transfer.fee.currency.code)} " +
            wrapInBold(transfer.fee.amount.formatAmount())
        }
    } else {
        "${wrapInSmall(transfer.limit.currency.code)} " +
        wrapInBold(transfer.limit.amount.formatAmount())
    },
    rightBottomValue = when {
        // Monthly, weekly and daily are tested in that order, each only while the transfer is
        // unexecuted; an executed recurring transfer falls through to the limit case.
        transfer.recurrence is TransactionRecurrence.Schedule.Frequency.Monthly && !transfer.isExecuted -> {
            TransactionTextUtils.translate("pay.transfer.frequency.monthly")
        }

        transfer.recurrence is TransactionRecurrence.Schedule.Frequency.Weekly && !transfer.isExecuted -> {
            TransactionTextUtils.translate("pay.transfer.frequency.weekly")
        }

        transfer.recurrence is TransactionRecurrence.Schedule.Frequency.Daily && !transfer.isExecuted -> {
            TransactionTextUtils.translate("pay.transfer.frequency.daily")
        }

        // Plain currency code and limit without markup, unlike the right-top text; a disabled or
        // upcoming transfer leaves the text empty.
        transfer.enabled == true && !transfer.isUpcoming ->
            "${transfer.limit.currency.code} ${transfer.limit.amount.formatAmount()}"

        else -> ""
    }
)
