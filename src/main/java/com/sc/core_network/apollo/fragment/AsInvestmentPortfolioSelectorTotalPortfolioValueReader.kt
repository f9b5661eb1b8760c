/*
 * Builds a TotalPortfolioValue1 from a response object by reading the type name and then the
 * display balance fragment through TotalPortfolioValue1FragmentsDisplayBalanceFieldsReader. The
 * fragment is wrapped in a Fragments holder before the outer value is built, so the balance is
 * reached through that holder.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object AsInvestmentPortfolioSelectorTotalPortfolioValueReader : Function1<ResponseReader,
    DashboardData.Settings2> {
  override fun invoke(reader: ResponseReader): DashboardData.Settings2 {
    // Both reads end in !!, so a null type name or a null fragment throws rather than yielding a
    // partial value.
    val __typename = reader.readString(DashboardData.Settings2.responseFields[0])!!
    val displayBalanceFields = reader.readFragment<DisplayBalanceFields>(DashboardData.Settings2.SettingsFragment.responseFields[0])
        { reader ->
      TotalPortfolioValue1FragmentsDisplayBalanceFieldsReader(reader)
    }!!
    val totalPortfolioValueFragments: DashboardData.Settings2.SettingsFragment =
        DashboardData.Settings2.SettingsFragment(displayBalanceFields)

    return DashboardData.Settings2(__typename,
        totalPortfolioValueFragments)
  }
}
