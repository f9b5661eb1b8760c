/*
 * Maps a response object to Product2: its required typename plus the investment account fragment
 * parsed by InvestmentAccountFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.WealthPortfolioFields.Product2
import com.apollographql.apollo.api.internal.ResponseReader

object Product2Reader : Function1<ResponseReader, Product2> {
  override fun invoke(reader: ResponseReader): Product2 {
    val __typename = reader.readString(Product2.RESPONSE_FIELDS[0])!!
    val fragments = Product2.Fragments(
        productFields =
      reader.readFragment(Product2.Fragments.RESPONSE_FIELDS[0], InvestmentAccountFieldsReader)
    )
    return Product2(
      __typename = __typename,
      fragments = fragments
    )
  }
}
