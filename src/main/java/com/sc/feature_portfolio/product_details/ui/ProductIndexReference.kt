/*
 * Turns a pager page number into a product index. It is a function reference bound to a
 * ProductClickHandler receiver.
 */
package com.sc.feature_portfolio.product_details.ui

import app.portfolio.state.ProductClickHandler
import crypto.StringLookup
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ProductIndexReference(private val receiver: ProductClickHandler) : (Int)  -> Int {
    override operator fun invoke(p1:Int):Int {
        this.receiver.let { productHandler ->

            val products = productHandler.getProducts()
            // Page numbers are offset by 10000 and wrap around the product list
            val productIndex = p1 - 10000

            // With no products, the offset value is returned without wrapping. Otherwise mod keeps
            // it in 0 until size; for example, page 9998 with 3 products gives -2 mod 3 = 1.
            return if (products.isEmpty()) {
                productIndex
            } else {
                productIndex.mod(products.size)
            }
        }
    }
}
