/*
 * Detail row for a bill payment naming the target account. Both right-hand texts use
 * TransactionItemModel's defaults: the amount and a pending frequency label.
 */
package app.transfer.detail

import com.sc.feature_payments.dashboard.domain.TransferDetailsImpl
import com.sc.ui.proton.icon.ProtonIcons

class PaybillDetailItem(
    val transaction: TransferDetailsImpl
) : TransactionItemModel(
    transactionHistory = transaction,
    dateTime = TransactionTextUtils.formatDate(transaction),
    icon = ProtonIcons.Paybill,
    leftTopValue = transaction.targetAccount.name,
    leftBottomValue1 = transaction.targetAccount.number,
)
