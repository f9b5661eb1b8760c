/*
 * Turns a reader into a ProductsDetails by reading the type name from the first response field,
 * then passing the fragment field to ProductDetailsReader.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.ProductDetails
import com.sc.feature_portfolio.apollo.AccountProductDetailsQuery as GetProductDetailsQuery
import com.apollographql.apollo.api.internal.ResponseReader

// Reads a products-details entry together with its ProductDetails fragment.
object ProductsDetailsReader : Function1<ResponseReader, GetProductDetailsQuery.ProductsDetails> {
  override fun invoke(reader: ResponseReader): GetProductDetailsQuery.ProductsDetails {
    // Both reads end in !!, so a missing type name or fragment throws NullPointerException instead
    // of returning a partial result.
    val __typename = reader.readString(GetProductDetailsQuery.ProductsDetails.FIELDS[0])!!
    val __product_details = reader.readFragment<ProductDetails>(GetProductDetailsQuery.ProductsDetails.Fragments.FIELDS[0], ProductDetailsReader)!!
    return GetProductDetailsQuery.ProductsDetails(
    	__typename,
    	GetProductDetailsQuery.ProductsDetails.Fragments(
    	  __product_details
    	)
    )
  }
}
