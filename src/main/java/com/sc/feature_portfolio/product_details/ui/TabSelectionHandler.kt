/*
 * Runs when a tab is tapped. It resets the transaction filter, finds the tapped tab's label,
 * reports that label to analytics under the current section title and, for two tabs, reloads data
 * whose last load failed. The tab list and other states are read at call time, so the handler
 * always sees the latest values.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.sc.core_model.entities.AccountEntity
import com.sc.core_model.entities.Product
import com.sc.feature_portfolio.data.ui.TransactionBillFilterType
import com.sc.feature_portfolio.ui.account_details.TransactionTabViewModel
import crypto.StringLookup
import app.analytics2.trackTabClick
import app.i18n.Translations
import app.ui.state.ScreenState
import app.network.response.ApiResult

// Reports the selected tab and reloads tab data that is left in an error state.
// The captured states are read each time the callback fires.
internal class TabSelectionHandler(
    private val transactionTabViewModel: TransactionTabViewModel,
    private val viewModel: BaseAccountDetailsViewModel,
    private val tabs: MutableState<List<String>>,
    private val sectionDisplayTitle: State<String>,
    private val selectedAccount: State<Product?>,
    private val productDetails: State<ApiResult<AccountEntity>?>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The filter goes back to ALL on every tab change, before the label is matched, even for
        // labels that match no branch.
        transactionTabViewModel.filterUiStates.filterType.value = TransactionBillFilterType.ALL
        // index must lie inside the current tab list, or the list access throws
        // IndexOutOfBoundsException.
        val selectedTab = tabs.value[index]
        // Branches are tried in order and the first matching label wins. A label matching none of
        // the looked-up strings only gets the filter reset.
        when (selectedTab) {
            StringLookup.get(17090) -> {
                viewModel.trackTabClick(
                    Translations.translate(StringLookup.get(17091)),
                    sectionDisplayTitle.value
                )
            }

            StringLookup.get(17089) -> {
                viewModel.trackTabClick(
                    Translations.translate(StringLookup.get(17089)),
                    sectionDisplayTitle.value
                )
            }

            StringLookup.get(17088) -> {
                viewModel.trackTabClick(
                    Translations.translate(StringLookup.get(17088)),
                    sectionDisplayTitle.value
                )
                // Transactions are reloaded only when the transaction tab's last load ended in
                // ErrorState. Any other state keeps the data already shown, and a null selected
                // account is passed on as is.
                if (transactionTabViewModel.loadState.value == ScreenState.ErrorState) {
                    transactionTabViewModel.loadTransactions(selectedAccount.value)
                }
            }

            StringLookup.get(17087) -> {
                viewModel.trackTabClick(
                    Translations.translate(StringLookup.get(17087)),
                    sectionDisplayTitle.value
                )
                // A resync happens only when the last product-details result was an error and an
                // account is selected. A null result, which is not yet an ErrorResult, triggers
                // nothing.
                if (productDetails.value is ApiResult.ErrorResult && selectedAccount.value != null) {
                    viewModel.syncProductSelection()
                }
            }

            StringLookup.get(17086) -> {
                viewModel.trackTabClick(
                    Translations.translate(StringLookup.get(17086)),
                    sectionDisplayTitle.value
                )
            }

            // This last branch, like the one before it, only reports the tab click.
            StringLookup.get(17085) -> {
                viewModel.trackTabClick(
                    Translations.translate(StringLookup.get(17085)),
                    sectionDisplayTitle.value
                )
            }
        }
    }
}
