/*
 * Builds a HoldingDetail.MarketPriceDate. The FIELDS[0] value becomes typename, and
 * MarketPriceDateFieldsReader, run through reader.a, supplies the DateFields fragment.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object MarketPriceDateReader : Function1<l_2, HoldingDetail.MarketPriceDate> {
  override fun invoke(reader: l_2): HoldingDetail.MarketPriceDate {
    val typename = reader.f(HoldingDetail.MarketPriceDate.FIELDS[0])!!
    // A null from this call or the one above throws NullPointerException because of the !!.
    val dateFields = reader.a(HoldingDetail.MarketPriceDate.Fragments.FIELDS[0], MarketPriceDateFieldsReader)!!
    return HoldingDetail.MarketPriceDate(
      typename,
      HoldingDetail.MarketPriceDate.Fragments(
      dateFields
      )
    )
  }
}
