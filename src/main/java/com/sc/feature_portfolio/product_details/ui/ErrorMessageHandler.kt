/*
 * Publishes an error message to the view model and, when an account is selected, rebuilds that
 * account's quick links using the message.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.State
import com.sc.core_model.entities.Product
import crypto.StringLookup
import kotlinx.coroutines.flow.update

// The selected account is read from its state each time the callback fires.
internal class ErrorMessageHandler(
    private val viewModel: BaseAccountDetailsViewModel,
    private val selectedAccount: State<Product?>
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        // A null message is stored as null here, but quick links below get a looked-up fallback
        // string instead.
        viewModel.errorMessage.update { message }
        // With no selected account, only errorMessage changes.
        selectedAccount.value?.let {
            viewModel.updateQuickLinks(it, message ?: StringLookup.get(17444))
        }
    }
}
