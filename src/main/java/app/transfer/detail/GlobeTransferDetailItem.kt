/*
 * Builds the detail row for a remittance transaction from the payee account's name and number. The
 * right-top text shows the fee when approved is true and the total otherwise, wrapped in small and
 * bold markup. The right-bottom text shows a frequency label while a scheduled remittance is
 * unexecuted.
 */
package app.transfer.detail

import com.sc.feature_payments.dashboard.domain.RemittanceTransaction
import com.sc.feature_payments.dashboard.domain.TransactionRecurrence
import app.common.formatAmount
import app.moneyformat.MoneyFormatter.wrapInBold
import app.moneyformat.MoneyFormatter.wrapInSmall

class GlobeTransferDetailItem(
    val transaction: RemittanceTransaction
) : TransactionItemModel(
    transactionHistory = transaction,
    dateTime = TransactionTextUtils.formatDate(transaction),
    icon = com.sc.ui.proton.icon.ProtonIcons.Globe,
    leftTopValue = transaction.payeeAccount.name,
    leftBottomValue1 = transaction.payeeAccount.number,
    rightTopValue = if (transaction.approved == true) {
        "${wrapInSmall(transaction.fee.currency.code)} " +
            "${wrapInBold(transaction.fee.amount.formatAmount())}"
    } else {
        "${wrapInSmall(transaction.total.currency.code)} " +
            "${wrapInBold(transaction.total.amount.formatAmount())}"
    },
    rightBottomValue = when {
        // Recurrence labels are checked before the approved-total case, so an unexecuted monthly
        // remittance shows only its frequency.
        transaction.recurrence is TransactionRecurrence.Schedule.Frequency.Monthly && !transaction.isExecuted ->
            TransactionTextUtils.translate("pay.transfer.frequency.monthly")

        transaction.recurrence is TransactionRecurrence.Schedule.Frequency.Weekly && !transaction.isExecuted ->
            TransactionTextUtils.translate("pay.transfer.frequency.weekly")

        transaction.recurrence is TransactionRecurrence.Schedule.Frequency.Daily && !transaction.isExecuted ->
            TransactionTextUtils.translate("pay.transfer.frequency.daily")

        // Plain currency code and total without markup; a null or false approved flag, or an
        // upcoming transaction, leaves the text empty.
        transaction.approved == true && !transaction.isUpcoming ->
            "${transaction.total.currency.code} ${transaction.total.amount.formatAmount()}"

        else -> ""
    }
)
