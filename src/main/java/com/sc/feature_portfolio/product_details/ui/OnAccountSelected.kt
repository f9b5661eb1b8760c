/*
 * Reloads an account from the details screen. It fires the holdings-refresh and back callbacks,
 * then asks the view model to load the account number in the selected currency.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.State
import com.sc.core_model.entities.CasaAccountEntity
import com.sc.core_model.entities.Product
import crypto.StringLookup

internal class OnAccountSelected(private val onNeedRefreshHoldingsPage:() -> Unit,
    private val onBackButtonClick:() -> Unit,
    private val viewModel:BaseAccountDetailsViewModel,
    private val selectedAccount:State<Product?>,
    private val selectedCurrency:State<String?>,
) : () -> Unit {
    override operator fun invoke() {
        // A product that is not a CasaAccountEntity falls back to a fixed lookup string as the
        // account number.
        val accToLoad: String =
            (getSelectedAccount(selectedAccount) as? CasaAccountEntity)?.accountNumber
                ?: StringLookup.lookup(42970)
        onNeedRefreshHoldingsPage()
        onBackButtonClick()
        viewModel.onAccountLoaded(accToLoad, selectedCurrency.value)
    }
}
