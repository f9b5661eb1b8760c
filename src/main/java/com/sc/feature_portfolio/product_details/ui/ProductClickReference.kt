/*
 * Exposes onProductClicked of a bound ProductClickHandler as an (Int) -> Unit, so a product index
 * can be passed straight to the handler.
 */
package com.sc.feature_portfolio.product_details.ui

import app.portfolio.state.ProductClickHandler
import crypto.StringLookup
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ProductClickReference(private val receiver: ProductClickHandler) : (Int)  -> Unit {
    override operator fun invoke(p1:Int) = this.receiver.onProductClicked(p1)
}
