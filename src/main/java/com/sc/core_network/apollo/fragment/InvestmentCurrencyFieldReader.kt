/*
 * Builds InvestmentCurrency from a typename plus optional breakdown and benchmark objects, parsed
 * by InvestmentCurrencyBreakdownReader and InvestmentCurrencyBenchmarkReader.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.WealthPortfolioFields.Benchmark
import com.sc.core_network.apollo.fragment.WealthPortfolioFields.Breakdown
import com.sc.core_network.apollo.fragment.WealthPortfolioFields.InvestmentCurrency
import apollo.reader.l_2

object InvestmentCurrencyFieldReader : Function1<l_2, InvestmentCurrency> {
  override fun invoke(reader: l_2): InvestmentCurrency {
    val __typename = reader.f(InvestmentCurrency.responseFields[0])!!
    // Only the typename is required. Breakdown and benchmark keep null through their nullable
    // casts, so callers must handle either one being missing.
    val breakdown = reader.a(InvestmentCurrency.responseFields[1], InvestmentCurrencyBreakdownReader)
        as Breakdown?
    val benchmark = reader.a(InvestmentCurrency.responseFields[2], InvestmentCurrencyBenchmarkReader)
        as Benchmark?
    return InvestmentCurrency(
      __typename = __typename,
      breakdown = breakdown,
      benchmark = benchmark
    )
  }
}
