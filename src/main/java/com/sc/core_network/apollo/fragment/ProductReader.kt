/*
 * Reads a product's required __typename and its credit-card fragment, which is parsed by
 * AsCreditCardReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object ProductReader : (ResponseReader) -> ProductDetails.Product2 {
  override fun invoke(reader: ResponseReader): ProductDetails.Product2 {
    val __typename = reader.readString(ProductDetails.Product2.RESPONSE_FIELDS[0])!!
    // asCreditCard is not asserted with !!, so a null result from readFragment is kept rather than
    // thrown.
    val asCreditCard = reader.readFragment(ProductDetails.Product2.RESPONSE_FIELDS[1], AsCreditCardReader)
    return ProductDetails.Product2(__typename, asCreditCard)
  }
}
