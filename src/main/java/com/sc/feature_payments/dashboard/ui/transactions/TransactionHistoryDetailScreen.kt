/*
 * Shows the detail of one transaction. It looks up the transfer details by id in the view model's
 * repository and maps them to UI items. It then converts the first detail item into the list-item
 * type that wraps the same transaction and passes that to TransactionHistoryDetailComponent. When
 * no details are found, nothing is rendered. Callers may supply the view model; by default one is
 * resolved from the current store owner.
 */
package com.sc.feature_payments.dashboard.ui.transactions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.sc.core_utils.NoCoverageGenerated
import eqwhbtf.an_2
import org.koin.androidx.compose.koinViewModel
import app.dashboard.toUiItems
import app.transfer.detail.CreditCardPaymentDetailItem
import app.transfer.detail.CreditCardPaymentListItem
import app.transfer.detail.DeviceTabletDetailItem
import app.transfer.detail.DeviceTabletListItem
import app.transfer.detail.GlobeTransferDetailItem
import app.transfer.detail.GlobeTransferListItem
import app.transfer.detail.MoneyWaveOutDetailItem
import app.transfer.detail.MoneyWaveOutListItem
import app.transfer.detail.OwnAccountsTransferDetailItem
import app.transfer.detail.OwnAccountsTransferListItem
import app.transfer.detail.PaybillDetailItem
import app.transfer.detail.PaybillListItem
import app.transfer.detail.TransactionHistory
import payments.TransactionsHistoryViewModel

@NoCoverageGenerated
@Composable
fun TransactionHistoryDetailScreen(
    modifier: Modifier = Modifier,
    transactionHistoryId: String,
    // Resolved by Koin from the current view model store owner and remembered across recompositions.
    transactionsViewModel: TransactionsHistoryViewModel = koinViewModel(),
    onQuickActionClicked: (TransactionHistory<*>, Int) -> Unit
) {
    // Called synchronously during composition, so the lookup repeats on every recomposition of
    // this screen.
    val transactionHistoryDetails = transactionsViewModel.getTransactionsHistoryUseCase
        .repository
        .findDashboardItem(transactionHistoryId)

    // A null result skips rendering entirely rather than showing an empty or error state.
    if (transactionHistoryDetails != null) {
        TransactionHistoryDetailComponent(
            modifier,
            listOf(transactionHistoryDetails).toUiItems().first().let {
                // Each detail type maps to its matching list type carrying the same transaction,
                // and any other type throws IllegalArgumentException. The first() call above
                // throws NoSuchElementException if the mapper returns an empty list.
                when (it) {
                    is MoneyWaveOutDetailItem -> MoneyWaveOutListItem(it.transaction)
                    is OwnAccountsTransferDetailItem -> OwnAccountsTransferListItem(it.transfer)
                    is DeviceTabletDetailItem -> DeviceTabletListItem(it.transaction)
                    is PaybillDetailItem -> PaybillListItem(it.transaction)
                    is GlobeTransferDetailItem -> GlobeTransferListItem(it.transaction)
                    is CreditCardPaymentDetailItem -> CreditCardPaymentListItem(it.transaction)
                    else -> throw IllegalArgumentException()
                }
            },
            an_2.a(41355),
            ComposableSingletonsTransactionHistoryDetailScreenKt.lambda1,
            ComposableSingletonsTransactionHistoryDetailScreenKt.lambda2
        )
    }
}
