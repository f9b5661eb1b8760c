/*
 * Builds one Portfolio for a Selector. It reads the type name, decodes the wealth portfolio
 * fragment via PortfolioFragmentsWealthPortfolioFieldsReader and wraps it in Portfolio.Fragments.
 * Both values are required and throw through !! when null.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object SelectorPortfolioReader : Function1<ResponseReader, DashboardData.Detail> {
  override fun invoke(reader: ResponseReader): DashboardData.Detail {
    val __typename = reader.readString(DashboardData.Detail.responseFields[0])!!
    val wealthPortfolio = reader.readFragment<WealthPortfolioFields>(DashboardData.Detail.DetailFragment.responseFields[0])
        { reader ->
      PortfolioFragmentsWealthPortfolioFieldsReader(reader)
    }!!
    val selectorPortfolioFragments: DashboardData.Detail.DetailFragment =
        DashboardData.Detail.DetailFragment(wealthPortfolio)

    return DashboardData.Detail(__typename, selectorPortfolioFragments)
  }
}
