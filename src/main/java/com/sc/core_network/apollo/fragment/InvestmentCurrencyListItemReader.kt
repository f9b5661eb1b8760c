/*
 * Parses each element of a gains list into a Gain by passing InvestmentCurrencyReader to the list
 * item reader.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.WealthPortfolioFields.Gain
import apollo.reader.l_2

object InvestmentCurrencyListItemReader : Function1<l_2.a_2, Gain> {
  override fun invoke(listItemReader: l_2.a_2): Gain =
      listItemReader.a(InvestmentCurrencyReader)
}
