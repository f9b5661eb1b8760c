/*
 * List-row summary for a general history entry, shown with the tablet icon.
 */
package app.transfer.detail

import app.transfer.history.TransferHistoryEntry
import com.sc.ui.proton.icon.ProtonIcons

class DeviceTabletListItem(
    transactionHistory: TransferHistoryEntry,
) : TransferDetailSummary(transactionHistory, ProtonIcons.DeviceTablet)
