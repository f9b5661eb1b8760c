/*
 * List-row summary for a remittance: hands the transaction to TransferDetailSummary with the globe
 * icon.
 */
package app.transfer.detail

import com.sc.feature_payments.dashboard.domain.RemittanceTransaction
import com.sc.ui.proton.icon.ProtonIcons

class GlobeTransferListItem(
    transactionHistory: RemittanceTransaction,
) : TransferDetailSummary(transactionHistory, ProtonIcons.Globe)
