/*
 * Detail row for history entries shown with the tablet icon. The first bottom line names the
 * wallet for AliPay or Octopus top-up histories and is empty for any other entry type. The target
 * account number always goes on the second bottom line.
 */
package app.transfer.detail

import app.transfer.history.TopUpAliPayWalletsHistory
import app.transfer.history.TopUpOctopusWalletsHistory
import app.transfer.history.TransferHistoryEntry
import com.sc.ui.proton.icon.ProtonIcons

class DeviceTabletDetailItem(
    val transaction: TransferHistoryEntry
) : TransactionItemModel(
    transactionHistory = transaction,
    dateTime = TransactionTextUtils.formatDate(transaction),
    icon = ProtonIcons.DeviceTablet,
    leftTopValue = transaction.targetAccount.name,
    leftBottomValue1 = when (transaction) {
        is TopUpAliPayWalletsHistory -> TransactionTextUtils.translate("pay.transfer.transaction.history.alipay")
        is TopUpOctopusWalletsHistory -> TransactionTextUtils.translate("pay.transfer.transaction.history.octopus")
        else -> ""
    },
    leftBottomValue2 = transaction.targetAccount.number
)
