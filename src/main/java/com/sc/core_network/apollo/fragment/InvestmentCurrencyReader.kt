/*
 * Maps one response object to a Gain: its typename plus the product detail fragment parsed by
 * InvestmentCurrencyFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.WealthPortfolioFields.Gain
import com.apollographql.apollo.api.internal.ResponseReader

object InvestmentCurrencyReader : Function1<ResponseReader, Gain> {
  override fun invoke(reader: ResponseReader): Gain {
    val __typename = reader.readString(Gain.RESPONSE_FIELDS[0])!!
    // Both reads end in !!, so a missing value throws NullPointerException.
    val fragments = Gain.GainFragments(
        productDetailFields =
      reader.readFragment(Gain.GainFragments.RESPONSE_FIELDS[0], InvestmentCurrencyFieldsReader)!!
    )
    return Gain(
      __typename = __typename,
      fragments = fragments
    )
  }
}
