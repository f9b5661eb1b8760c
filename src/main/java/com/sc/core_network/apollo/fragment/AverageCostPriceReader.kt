/*
 * Builds a HoldingDetail.AverageCostPrice from one l_2 reader. FIELDS[0] gives typename, and
 * reader.a with AverageCostPriceGrowthFieldsReader yields the growth fragment that is wrapped in
 * Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object AverageCostPriceReader : Function1<ResponseReader, HoldingDetail.AverageCostPrice> {
  override fun invoke(reader: ResponseReader): HoldingDetail.AverageCostPrice {
    val typename = reader.readString(HoldingDetail.AverageCostPrice.FIELDS[0])!!
    // Both this call and the one above end in !!, so a null from either throws
    // NullPointerException.
    val growthFields = reader.readFragment(HoldingDetail.AverageCostPrice.Fragments.FIELDS[0],
        AverageCostPriceGrowthFieldsReader)!!
    return HoldingDetail.AverageCostPrice(
      typename,
      HoldingDetail.AverageCostPrice.Fragments(
      growthFields
      )
    )
  }
}
