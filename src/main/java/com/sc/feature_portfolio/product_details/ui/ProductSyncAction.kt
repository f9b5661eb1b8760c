/*
 * Asks the view model to resync product selection for a fixed account number taken from the string
 * lookup.
 */
package com.sc.feature_portfolio.product_details.ui

import crypto.StringLookup

internal class ProductSyncAction(
    private val viewModel: BaseAccountDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.syncProductSelection(accountNumber = StringLookup.get(1774))
    }
}
