/*
 * Builds an OutStandingBy by reading __typename and then an Amount fragment through
 * OutStandingByDisplayBalanceFieldsReader, and stores that fragment as displayBalanceFields.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.Amount
import com.apollographql.apollo.api.internal.ResponseReader

object ConcentrationOutStandingByReader : Function1<ResponseReader, PortfolioQuery.Benchmark> {
  public override fun invoke(reader: ResponseReader): PortfolioQuery.Benchmark {
    val __typename = reader.readString(PortfolioQuery.Benchmark.FIELDS[0])!!
    // The fragment reader receives the lambda's own reader parameter, which shadows the outer one,
    // and !! turns a missing fragment into an exception.
    val amount = reader.readFragment<Amount>(PortfolioQuery.Benchmark.BenchmarkFragment.FIELDS[0]) {
        reader -> OutStandingByDisplayBalanceFieldsReader.invoke(reader) }!!
    return PortfolioQuery.Benchmark(
      __typename = __typename,
      fragments = PortfolioQuery.Benchmark.BenchmarkFragment(
        fragment = amount)
    )
  }
}
