/*
 * Returns the product card item at an index of the current list state. An out-of-range index
 * throws.
 */
package com.sc.feature_portfolio.product_details.ui

import app.casa.product.BalanceLabelled
import androidx.compose.runtime.State

private class ProductCardItemGetter(private val productCardItems:State<List<BalanceLabelled>>) : (Int) -> BalanceLabelled {
    override operator fun invoke(index:Int) = productCardItems.value[index]
}
