/*
 * Builds one Portfolio1 from a response object. It reads the type name, then decodes the wealth
 * portfolio fragment through Portfolio1FragmentsWealthPortfolioFieldsReader and wraps that
 * fragment in Portfolio1.Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object AsInvestmentPortfolioSelectorPortfolioReader : Function1<ResponseReader, DashboardData.Holding> {
  override fun invoke(reader: ResponseReader): DashboardData.Holding {
    val __typename = reader.readString(DashboardData.Holding.responseFields[0])!!
    // The trailing !! makes a missing fragment throw NullPointerException instead of producing a
    // portfolio with no data.
    val wealthPortfolio = reader.readFragment<WealthPortfolioFields>(DashboardData.Holding.HoldingFragment.responseFields[0])
        { reader ->
      Portfolio1FragmentsWealthPortfolioFieldsReader(reader)
    }!!
    val portfolioFragments: DashboardData.Holding.HoldingFragment =
        DashboardData.Holding.HoldingFragment(wealthPortfolio)

    return DashboardData.Holding(__typename, portfolioFragments)
  }
}
