/*
 * Reads the portfolio-selector branch of the holdings union for InvestmentHoldingsReader. It
 * follows the same steps as SelectorReader but produces the numbered types TotalPortfolioValue1
 * and Portfolio1, using the As-prefixed readers for the nested total value and for each portfolio.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object AsInvestmentPortfolioSelectorReader : Function1<ResponseReader,
    DashboardData.Section> {
  override fun invoke(reader: ResponseReader): DashboardData.Section {
    val __typename = reader.readString(DashboardData.Section.responseFields[0])!!
    val id = reader.readString(DashboardData.Section.responseFields[1])!!
    val totalPortfolioValue = reader.readObject<DashboardData.Settings2>(DashboardData.Section.responseFields[2])
        { reader ->
      AsInvestmentPortfolioSelectorTotalPortfolioValueReader(reader)
    }!!
    // Each list item is opened as an object and read by
    // AsInvestmentPortfolioSelectorPortfolioReader. The list itself must be present, and at the
    // return every item must be non-null, or !! throws.
    val portfolios =
        reader.readList<DashboardData.Holding>(DashboardData.Section.responseFields[3])
        { reader ->
      reader.readObject<DashboardData.Holding>  { reader ->
        AsInvestmentPortfolioSelectorPortfolioReader(reader)
        }
    }!!

    return DashboardData.Section(__typename, id, totalPortfolioValue,
        portfolios.map{ it!! })
  }
}
