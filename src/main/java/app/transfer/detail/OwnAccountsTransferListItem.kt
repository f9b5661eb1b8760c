/*
 * List-row summary for an own-account transfer: hands the history item to TransferDetailSummary
 * with the arrows icon.
 */
package app.transfer.detail

import app.transfer.history.TransferHistoryItemBase
import com.sc.ui.proton.icon.ProtonIcons

class OwnAccountsTransferListItem(
    transactionHistory: TransferHistoryItemBase,
) : TransferDetailSummary(transactionHistory, ProtonIcons.ArrowsLeftRight)
