/*
 * Converts a list of transfer-detail domain objects into UI detail items, choosing the item class
 * from each element's runtime type. The output keeps the input order and is presized to the input
 * length. An element that matches none of the listed types aborts the whole conversion with
 * IllegalArgumentException, and no partial list is returned.
 */
@file:JvmName("DashboardItemMapper")

package app.dashboard

import com.sc.feature_payments.dashboard.domain.RemittanceTransaction
import com.sc.feature_payments.dashboard.domain.SimpleTransaction
import com.sc.feature_payments.dashboard.domain.TransferDetails
import com.sc.feature_payments.dashboard.domain.TransferDetailsImpl
import app.transfer.detail.CreditCardPaymentDetailItem
import app.transfer.detail.DeviceTabletDetailItem
import app.transfer.detail.GlobeTransferDetailItem
import app.transfer.detail.MoneyWaveOutDetailItem
import app.transfer.detail.OwnAccountsTransferDetailItem
import app.transfer.detail.PaybillDetailItem
import app.transfer.detail.TransactionItemModel
import app.transfer.history.PayCreditCardHistory
import app.transfer.history.TransferHistoryEntry
import app.transfer.history.TransferHistoryItemBase

fun List<TransferDetails>.toUiItems(): java.util.ArrayList<TransactionItemModel> {
    val list = this
    return java.util.ArrayList<TransactionItemModel>(list.size).apply {
        list.forEach { item ->
            val returnItem = when (item) {
                is SimpleTransaction -> MoneyWaveOutDetailItem(item)
                is TransferHistoryItemBase -> OwnAccountsTransferDetailItem(item)
                is TransferHistoryEntry -> DeviceTabletDetailItem(item)
                is TransferDetailsImpl -> PaybillDetailItem(item)
                is RemittanceTransaction -> GlobeTransferDetailItem(item)
                is PayCreditCardHistory -> CreditCardPaymentDetailItem(item)
                else -> {
                    // The exception carries no message, so the unmatched type does not appear in
                    // it.
                    throw IllegalArgumentException()
                }
            }
            this.add(returnItem)
        }
    }
}
