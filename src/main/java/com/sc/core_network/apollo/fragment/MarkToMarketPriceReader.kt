/*
 * Builds a HoldingDetail.Growth from an l_2 reader. The FIELDS[0] value becomes
 * typename, and reader.a with MarkToMarketPriceGrowthFieldsReader yields the growth fragment that
 * is wrapped in Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object MarkToMarketPriceReader : Function1<ResponseReader, HoldingDetail.Growth> {
  override fun invoke(reader: ResponseReader): HoldingDetail.Growth {
    val typename = reader.readString(HoldingDetail.Growth.FIELDS[0])!!
    // Both this call and the one above end in !!, so a null from either throws
    // NullPointerException.
    val growthFields = reader.readFragment(HoldingDetail.Growth.GrowthItem.FIELDS[0],
        MarkToMarketPriceGrowthFieldsReader)!!
    return HoldingDetail.Growth(
      typename,
      HoldingDetail.Growth.GrowthItem(
      growthFields
      )
    )
  }
}
