/*
 * List-row summary for a credit card payment, passing its icon and the next-payment translation
 * key to TransferDetailSummary.
 */
package app.transfer.detail

import app.transfer.history.PayCreditCardHistory
import com.sc.ui.proton.icon.ProtonIcons

class CreditCardPaymentListItem(
    transactionHistory: PayCreditCardHistory,
) : TransferDetailSummary(transactionHistory, ProtonIcons.TransferPayScCard, nextTransactionTitleKey = "pay.transfer.detail.transaction.detail.next.payment")
