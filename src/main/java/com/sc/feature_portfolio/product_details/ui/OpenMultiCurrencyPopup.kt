/*
 * Opens the multi-currency account flow for the selected product, passing its sub-product code and
 * currency count as strings.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.State
import com.sc.core_model.entities.CasaAccountEntity
import com.sc.core_model.entities.Product
import com.sc.ui_components.multiCurrencyPopup.MultiCurrencyPopupViewModel

internal class OpenMultiCurrencyPopup(private val multiCurrencyPopupViewModel:MultiCurrencyPopupViewModel,
    private val selectedAccount:State<Product?>,
) : () -> Unit {
    override operator fun invoke() {
        // For a product that is not a CasaAccountEntity, both arguments become the text "null",
        // because toString is called on a null value.
        multiCurrencyPopupViewModel.navigateToMca(
            productCode = (getSelectedAccount(selectedAccount) as? CasaAccountEntity)?.subProductCode.toString(),
            currenciesNumber = (getSelectedAccount(selectedAccount) as? CasaAccountEntity)?.currencyCount().toString()
        )
    }
}
