/*
 * Handles a tap on a transaction row. It records a screen view, copies the selected account's
 * name, balance currency and last four account digits onto the tapped item, and opens the
 * transaction details through the view model's navigator with the given fragment manager.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.fragment.app.FragmentManager
import com.sc.core_model.entities.Product
import com.sc.feature_portfolio.ui.account_details.TransactionTabViewModel
import com.sc.feature_timeline.ui.model.TransactionItem
import androidx.compose.runtime.State
import unnamed.OperationAnalyticsID

class TransactionItemClickHandler(
    private val viewModel: BaseAccountDetailsViewModel,
    private val transactionTabViewModel: TransactionTabViewModel,
    private val fragmentManager: FragmentManager,
    private val selectedAccount: State<Product?>,
) : Function1<TransactionItem, Unit> {
    override operator fun invoke(item: TransactionItem) {
        this.viewModel.trackScreenView(OperationAnalyticsID.AccountDetailsTransactionEntryCTA.value)
        // The item is changed in place, and the selected account is read again for each field;
        // with no selected account, all three fields become null.
        item.accountName = getSelectedAccount(this.selectedAccount)?.displayName
        item.accountCurrency = getSelectedAccount(this.selectedAccount)?.displayBalance?.currencyCode
        item.maskedAccountNumber = getSelectedAccount(this.selectedAccount)?.accountNumberLast4
        this.transactionTabViewModel.transactionDetailsNavigator.open(item, this.fragmentManager, null)
    }
}
