/*
 * Wraps ProductDetails.fromReader as a function object, so ProductsDetailsReader can pass it as a
 * callback.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.ProductDetails
import apollo.reader.l_2

object ProductDetailsReader : Function1<l_2, ProductDetails> {
  override fun invoke(reader: l_2): ProductDetails = ProductDetails.fromReader(reader)
}
