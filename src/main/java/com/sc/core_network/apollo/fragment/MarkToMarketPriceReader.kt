/*
 * Builds a HoldingDetail.MarkToMarketPrice from an l_2 reader. The FIELDS[0] value becomes
 * typename, and reader.a with MarkToMarketPriceGrowthFieldsReader yields the growth fragment that
 * is wrapped in Fragments.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object MarkToMarketPriceReader : Function1<l_2, HoldingDetail.MarkToMarketPrice> {
  override fun invoke(reader: l_2): HoldingDetail.MarkToMarketPrice {
    val typename = reader.f(HoldingDetail.MarkToMarketPrice.FIELDS[0])!!
    // Both this call and the one above end in !!, so a null from either throws
    // NullPointerException.
    val growthFields = reader.a(HoldingDetail.MarkToMarketPrice.Fragments.FIELDS[0],
        MarkToMarketPriceGrowthFieldsReader)!!
    return HoldingDetail.MarkToMarketPrice(
      typename,
      HoldingDetail.MarkToMarketPrice.Fragments(
      growthFields
      )
    )
  }
}
