/*
 * Reads one MpfFund entry as its __typename plus a fragment handed to
 * MpfAccountDetailsFieldsReader. Both values must be non-null, and they are combined into
 * ProductDetails.MpfFund.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object MpfFundReader : (ResponseReader) -> ProductDetails.MpfFund {
  override fun invoke(reader: ResponseReader): ProductDetails.MpfFund {
    val __typename = reader.readString(ProductDetails.MpfFund.RESPONSE_FIELDS[0])!!
    val fragments = ProductDetails.MpfFund.Fragments(
      mpfAccountDetailsFields =
        reader.readFragment(
          ProductDetails.MpfFund.Fragments.RESPONSE_FIELDS[0],
          MpfAccountDetailsFieldsReader
        )!!
    )
    return ProductDetails.MpfFund(__typename, fragments)
  }
}
