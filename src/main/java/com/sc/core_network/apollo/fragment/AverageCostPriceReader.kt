/*
 * Builds a HoldingDetail.Balance from one l_2 reader. FIELDS[0] gives typename, and
 * reader.a with AverageCostPriceGrowthFieldsReader yields the growth fragment that is wrapped in
 * Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object AverageCostPriceReader : Function1<ResponseReader, HoldingDetail.Balance> {
  override fun invoke(reader: ResponseReader): HoldingDetail.Balance {
    val typename = reader.readString(HoldingDetail.Balance.FIELDS[0])!!
    // Both this call and the one above end in !!, so a null from either throws
    // NullPointerException.
    val growthFields = reader.readFragment(HoldingDetail.Balance.BalanceGrowth.FIELDS[0],
        AverageCostPriceGrowthFieldsReader)!!
    return HoldingDetail.Balance(
      typename,
      HoldingDetail.Balance.BalanceGrowth(
      growthFields
      )
    )
  }
}
