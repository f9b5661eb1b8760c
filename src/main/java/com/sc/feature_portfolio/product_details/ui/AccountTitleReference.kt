/*
 * Function object that forwards each BalanceLabelled item to the view model's getAccountTitle and
 * returns that title.
 */
package com.sc.feature_portfolio.product_details.ui

import app.casa.product.BalanceLabelled

internal class AccountTitleReference(
    private val model: BaseAccountDetailsViewModel
) : (BalanceLabelled) -> String {

    override operator fun invoke(item: BalanceLabelled): String = model.getAccountTitle(item)
}
