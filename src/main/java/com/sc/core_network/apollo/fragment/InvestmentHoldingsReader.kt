/*
 * Reads the InvestmentHoldings union. After the required type name, it tries both inline
 * fragments, the portfolio selector and the wealth error, each through its own reader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object InvestmentHoldingsReader : Function1<ResponseReader, DashboardData.Header> {
  override fun invoke(reader: ResponseReader): DashboardData.Header {
    val __typename = reader.readString(DashboardData.Header.responseFields[0])!!
    // Unlike the other reads here, neither fragment read ends in !!. Both results stay nullable,
    // so a holdings value may carry a selector, an error or neither, and code using it must handle
    // each case.
    val asInvestmentPortfolioSelector = reader.readFragment<DashboardData.Section>(DashboardData.Header.responseFields[1])
        { reader ->
      AsInvestmentPortfolioSelectorReader(reader)
    }
    val asNgWealthError = reader.readFragment<DashboardData.Summary2>(DashboardData.Header.responseFields[2])
        { reader ->
      AsNgWealthErrorReader(reader)
    }

    return DashboardData.Header(__typename, asInvestmentPortfolioSelector,
        asNgWealthError)
  }
}
