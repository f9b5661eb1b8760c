/*
 * Maps one response object to a Gain: its typename plus the product detail fragment parsed by
 * InvestmentCurrencyFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.WealthPortfolioFields.Gain
import apollo.reader.l_2

object InvestmentCurrencyReader : Function1<l_2, Gain> {
  override fun invoke(reader: l_2): Gain {
    val __typename = reader.f(Gain.responseFields[0])!!
    // Both reads end in !!, so a missing value throws NullPointerException.
    val fragments = Gain.GainFragments(
        productDetailFields =
      reader.a(Gain.GainFragments.responseFields[0], InvestmentCurrencyFieldsReader)!!
    )
    return Gain(
      __typename = __typename,
      fragments = fragments
    )
  }
}
