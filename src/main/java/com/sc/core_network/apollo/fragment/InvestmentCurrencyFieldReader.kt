/*
 * Builds InvestmentCurrency from a typename plus optional breakdown and benchmark objects, parsed
 * by AsInvestmentCurrencyDataReader and NgWealthErrorReader.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.WealthPortfolioFields.Benchmark
import com.sc.core_network.apollo.fragment.WealthPortfolioFields.Breakdown
import com.sc.core_network.apollo.fragment.WealthPortfolioFields.InvestmentCurrency
import com.apollographql.apollo.api.internal.ResponseReader

object InvestmentCurrencyFieldReader : Function1<ResponseReader, InvestmentCurrency> {
  override fun invoke(reader: ResponseReader): InvestmentCurrency {
    val __typename = reader.readString(InvestmentCurrency.RESPONSE_FIELDS[0])!!
    // Only the typename is required. Breakdown and benchmark keep null through their nullable
    // casts, so callers must handle either one being missing.
    val breakdown = reader.readFragment(InvestmentCurrency.RESPONSE_FIELDS[1], AsInvestmentCurrencyDataReader)
        as Breakdown?
    val benchmark = reader.readFragment(InvestmentCurrency.RESPONSE_FIELDS[2], NgWealthErrorReader)
        as Benchmark?
    return InvestmentCurrency(
      __typename = __typename,
      breakdown = breakdown,
      benchmark = benchmark
    )
  }
}
