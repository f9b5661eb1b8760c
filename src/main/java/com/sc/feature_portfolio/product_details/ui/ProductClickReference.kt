/*
 * Exposes onProductClicked of a bound ProductClickHandler as an (Int) -> Unit, so a product index
 * can be passed straight to the handler.
 */
package com.sc.feature_portfolio.product_details.ui

import app.portfolio.state.ProductClickHandler
import crypto.StringLookup
import kotlin.jvm.internal.FunctionReferenceImpl

private class ProductClickReference(p1:ProductClickHandler) :
    FunctionReferenceImpl(1, p1, ProductClickHandler::class.java, StringLookup.lookup(3732), StringLookup.lookup(3733), 0), (Int)  -> Unit {
    override operator fun invoke(p1:Int) = (this.receiver as ProductClickHandler).onProductClicked(p1)
}
