/*
 * Passes whatever account number it receives straight to the view model's product resync,
 * unchanged.
 */
package com.sc.feature_portfolio.product_details.ui

internal class ProductSyncHandler(
    private val viewModel: BaseAccountDetailsViewModel
) : (String) -> Unit {
    override fun invoke(accountNumber: String) {
        viewModel.syncProductSelection(accountNumber = accountNumber)
    }
}
