/*
 * Builds the detail row for a simple transaction from the payee account's name and number. No
 * rightTopValue is passed, so TransactionItemModel's default amount text applies. The overridden
 * right-bottom text adds a plain fee line when additionalInfo.isCCY is true.
 */
package app.transfer.detail

import com.sc.feature_payments.dashboard.domain.SimpleTransaction
import com.sc.feature_payments.dashboard.domain.TransactionRecurrence
import app.common.formatAmount

class MoneyWaveOutDetailItem(
    val transaction: SimpleTransaction
) : TransactionItemModel(
    transactionHistory = transaction,
    dateTime = TransactionTextUtils.formatDate(transaction),
    icon = com.sc.ui.proton.icon.ProtonIcons.MoneyWaveOut,
    leftTopValue = transaction.targetAccount.name,
    leftBottomValue1 = transaction.targetAccount.number,
    rightBottomValue = when {
        transaction.recurrence is TransactionRecurrence.Schedule.Frequency.Monthly && !transaction.isExecuted ->
            TransactionTextUtils.translate("pay.transfer.frequency.monthly")

        transaction.recurrence is TransactionRecurrence.Schedule.Frequency.Weekly && !transaction.isExecuted ->
            TransactionTextUtils.translate("pay.transfer.frequency.weekly")

        transaction.recurrence is TransactionRecurrence.Schedule.Frequency.Daily && !transaction.isExecuted ->
            TransactionTextUtils.translate("pay.transfer.frequency.daily")

        /**
         * A null additionalInfo, or an isCCY that is not true, skips this case and leaves the text
         * empty.
         */
        transaction.additionalInfo?.isCCY == true -> {
            "${transaction.fee.currency.code} " +
                transaction.fee.amount.formatAmount()
        }

        else -> ""
    }
)
