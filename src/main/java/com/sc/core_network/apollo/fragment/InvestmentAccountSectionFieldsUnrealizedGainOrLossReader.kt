/*
 * Reads an UnrealizedGainOrLoss as a type name plus a growth fragment. The fragment is decoded by
 * UnrealizedGainOrLossFragmentsGrowthFieldsReader and wrapped in its Fragments holder.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object InvestmentAccountSectionFieldsUnrealizedGainOrLossReader : Function1<ResponseReader, DashboardData.Balance> {
  override fun invoke(reader: ResponseReader): DashboardData.Balance {
    val __typename = reader.readString(DashboardData.Balance.responseFields[0])!!
    // The growth fragment is required: !! throws if the reader returns null for it.
    val growth = reader.readFragment<GrowthFields>(DashboardData.Balance.BalanceFragment.responseFields[0])
        { reader ->
      UnrealizedGainOrLossFragmentsGrowthFieldsReader(reader)
    }!!
    val unrealizedGainOrLossFragments: DashboardData.Balance.BalanceFragment =
        DashboardData.Balance.BalanceFragment(growth)

    return DashboardData.Balance(__typename, unrealizedGainOrLossFragments)
  }
}
