/*
 * Detail row for a credit card payment. The title is a fixed translated label rather than an
 * account name, with the target account number beneath it; the right-hand texts use the base
 * defaults.
 */
package app.transfer.detail

import app.transfer.history.PayCreditCardHistory
import com.sc.ui.proton.icon.ProtonIcons

class CreditCardPaymentDetailItem(
    val transaction: PayCreditCardHistory
) : TransactionItemModel(
    transactionHistory = transaction,
    dateTime = TransactionTextUtils.formatDate(transaction),
    icon = ProtonIcons.TransferPayScCard,
    leftTopValue = TransactionTextUtils.translate("pay.transfer.transaction.history.pay.sc.cc"),
    leftBottomValue1 = transaction.targetAccount.number,
)
