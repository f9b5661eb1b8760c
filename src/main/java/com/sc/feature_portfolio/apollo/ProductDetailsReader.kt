/*
 * Wraps the ProductDetails reader (its companion invoke) as a function object, so
 * ProductsDetailsReader can pass it as a callback.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.ProductDetails
import com.apollographql.apollo.api.internal.ResponseReader

object ProductDetailsReader : Function1<ResponseReader, ProductDetails> {
  override fun invoke(reader: ResponseReader): ProductDetails = ProductDetails(reader)
}
