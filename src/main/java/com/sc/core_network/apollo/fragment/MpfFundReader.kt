/*
 * Reads one MpfFund entry as its __typename plus a fragment handed to
 * MpfAccountDetailsFieldsReader. Both values must be non-null, and they are combined into
 * ProductDetails.MpfFund2.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object MpfFundReader : (ResponseReader) -> ProductDetails.MpfFund2 {
  override fun invoke(reader: ResponseReader): ProductDetails.MpfFund2 {
    val __typename = reader.readString(ProductDetails.MpfFund2.RESPONSE_FIELDS[0])!!
    val fragments = ProductDetails.MpfFund2.Fragments(
      mpfFundAllFields =
        reader.readFragment(
          ProductDetails.MpfFund2.Fragments.RESPONSE_FIELDS[0],
          MpfAccountDetailsFieldsReader
        )!!
    )
    return ProductDetails.MpfFund2(__typename, fragments)
  }
}
