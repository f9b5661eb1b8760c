/*
 * Returns the product card item at an index of the current list state. An out-of-range index
 * throws.
 */
package com.sc.feature_portfolio.product_details.ui

import app.casa.product.BalanceLabelled
import app.casa.product.ProductItem
import androidx.compose.runtime.State

internal class ProductCardItemGetter(private val productCardItems:State<List<BalanceLabelled>?>) : (Int) -> ProductItem {
    override operator fun invoke(index:Int) = productCardItems.value!![index] as ProductItem
}
