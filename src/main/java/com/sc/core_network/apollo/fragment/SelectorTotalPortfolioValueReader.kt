/*
 * Reads the Selector's total portfolio value: a required type name and a required display balance
 * fragment, decoded by TotalPortfolioValueFragmentsDisplayBalanceFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object SelectorTotalPortfolioValueReader : Function1<ResponseReader,
    DashboardData.Profile> {
  override fun invoke(reader: ResponseReader): DashboardData.Profile {
    val __typename = reader.readString(DashboardData.Profile.responseFields[0])!!
    val displayBalanceFields = reader.readFragment<DisplayBalanceFields>(DashboardData.Profile.ProfileFragment.responseFields[0])
        { reader ->
      TotalPortfolioValueFragmentsDisplayBalanceFieldsReader(reader)
    }!!
    // The balance is reachable only through this Fragments holder, in the same way the other
    // fragment readers here wrap their results.
    val totalPortfolioValueFragments: DashboardData.Profile.ProfileFragment =
        DashboardData.Profile.ProfileFragment(displayBalanceFields)

    return DashboardData.Profile(__typename, totalPortfolioValueFragments)
  }
}
