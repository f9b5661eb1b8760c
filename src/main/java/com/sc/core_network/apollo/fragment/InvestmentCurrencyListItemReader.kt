/*
 * Parses each element of a gains list into a Gain by passing InvestmentCurrencyReader to the list
 * item reader.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.WealthPortfolioFields.Gain
import com.apollographql.apollo.api.internal.ResponseReader

object InvestmentCurrencyListItemReader : Function1<ResponseReader.ListItemReader, Gain> {
  override fun invoke(listItemReader: ResponseReader.ListItemReader): Gain =
      listItemReader.readObject(InvestmentCurrencyReader)
}
