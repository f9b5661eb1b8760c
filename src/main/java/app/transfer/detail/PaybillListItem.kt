/*
 * List-row summary for a bill payment, passing the paybill icon and the next-payment translation
 * key to TransferDetailSummary.
 */
package app.transfer.detail

import com.sc.feature_payments.dashboard.domain.TransferDetailsImpl
import com.sc.ui.proton.icon.ProtonIcons

class PaybillListItem(
    transactionHistory: TransferDetailsImpl,
) : TransferDetailSummary(transactionHistory, ProtonIcons.Paybill, nextTransactionTitleKey = "pay.transfer.detail.transaction.detail.next.payment")
