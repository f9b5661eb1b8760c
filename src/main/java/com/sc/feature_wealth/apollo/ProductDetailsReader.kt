/*
 * Builds a ProductDetails2 from a response reader. It reads the first response field as
 * __typename, then reads the two fragment fields, passing each its own reader object, and wraps
 * both in Fragments.
 */
package com.sc.feature_wealth.apollo

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.fragment.AssetClassDetails
import com.sc.core_network.apollo.fragment.OptionalFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductDetailsReader : Function1<ResponseReader, ProductDetailsQuery.ProductDetails2> {
  public override fun invoke(responseReader: ResponseReader): ProductDetailsQuery.ProductDetails2 {
    // The !! means a null typename throws NullPointerException before either fragment is read.
    val __typename = responseReader.readString(ProductDetailsQuery.ProductDetails2.RESPONSE_FIELDS[0])!!
    val fragmentFields: Array<ResponseField> =
        ProductDetailsQuery.ProductDetails2.ProductDetailFragments.RESPONSE_FIELDS
    // Both fragment results are kept nullable and passed into Fragments as they are.
    val assetClassDetails: AssetClassDetails? =
        responseReader.readFragment(fragmentFields[0],
        AssetClassDetailsReader)
    val optionalFields: OptionalFields? =
        responseReader.readFragment(fragmentFields[1],
        OptionalFieldsReader)
    return ProductDetailsQuery.ProductDetails2(__typename,
        ProductDetailsQuery.ProductDetails2.ProductDetailFragments(assetClassDetails, optionalFields))
  }
}
