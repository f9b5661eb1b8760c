/*
 * The transaction that the payments graph's animated detail route gets as its "transaction"
 * parcel, and that route's screen: the history detail of the transfer with that id (the id
 * DashboardNavigator.goToTransactionHistoryDetail appends to its route).
 */
package com.sc.feature_payments.dashboard.ui

import android.os.Parcelable
import androidx.compose.runtime.Composable
import com.sc.feature_payments.dashboard.ui.transactions.TransactionHistoryDetailScreen
import kotlinx.parcelize.Parcelize

@Parcelize
data class Transaction(val id: String) : Parcelable

@Composable
fun TransactionDetailScreenRoute(transaction: Transaction) {
    TransactionHistoryDetailScreen(
        transactionHistoryId = transaction.id,
        onQuickActionClicked = { _, _ -> }
    )
}
