/*
 * Turns a currency count and product code into a navigation route and hands it to onNavigate
 * inside viewModelScope, so navigation stops if the ViewModel is cleared.
 */
package com.sc.ui_components.multiCurrencyPopup

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import crypto.StringLookup
import kotlinx.coroutines.launch
import app.data.repository.CustomerProfileRepository

class MultiCurrencyPopupViewModel(
    val dataSource: CustomerProfileRepository,
    val onOpenUri: (Uri) -> Unit,
    val onNavigate: suspend (String) -> Unit,
):ViewModel(){


    lateinit var selectedCurrency:String

    fun navigateToMca(currenciesNumber: String, productCode: String) {
        viewModelScope.launch {
            // A matching product code takes a fixed route and ignores currenciesNumber; any other
            // code gets currenciesNumber formatted into a route template.
            if (productCode == StringLookup.get(20192)) {
                val route = StringLookup.get(20193)
                onNavigate(route)

            } else {
                val route = StringLookup.get(20194) + currenciesNumber
                onNavigate(
                    route
                )

            }
        }
    }

    private companion object
}
