/*
 * List-row summary for a simple transaction: hands it to TransferDetailSummary with the money-out
 * icon.
 */
package app.transfer.detail

import com.sc.feature_payments.dashboard.domain.SimpleTransaction
import com.sc.ui.proton.icon.ProtonIcons

class MoneyWaveOutListItem(
    transactionHistory: SimpleTransaction,
) : TransferDetailSummary(transactionHistory, ProtonIcons.MoneyWaveOut)
