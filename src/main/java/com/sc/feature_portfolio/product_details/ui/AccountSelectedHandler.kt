/*
 * Handles an account being picked. It works out the source account number, asks for a holdings
 * refresh, runs the back action, and then gives both account numbers to the view model.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.State
import com.sc.core_model.entities.CasaAccountEntity
import com.sc.core_model.entities.Product
import crypto.StringLookup

// The selected account is read from its state each time the callback fires.
internal class AccountSelectedHandler(
    private val onNeedRefreshHoldingsPage: () -> Unit,
    private val onBackButtonClick: () -> Unit,
    private val viewModel: BaseAccountDetailsViewModel,
    private val selectedAccount: State<Product?>
) : (String?) -> Unit {
    override fun invoke(accountNumber: String?) {
        // Only a CasaAccountEntity selection supplies its own account number. Any other product
        // type, or no selection, falls back to a looked-up string.
        val sourceAccountNumber = (selectedAccount.value as? CasaAccountEntity)?.accountNumber ?: StringLookup.get(17470)
        onNeedRefreshHoldingsPage()
        onBackButtonClick()
        // The picked accountNumber may be null and is passed on unchanged after both callbacks
        // have run.
        viewModel.onAccountLoaded(sourceAccountNumber, accountNumber)
    }
}
