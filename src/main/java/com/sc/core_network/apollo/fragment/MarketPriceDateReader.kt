/*
 * Builds a HoldingDetail.MarketPriceDate. The FIELDS[0] value becomes typename, and
 * MarketPriceDateFieldsReader, run through reader.a, supplies the DateFields fragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object MarketPriceDateReader : Function1<ResponseReader, HoldingDetail.MarketPriceDate> {
  override fun invoke(reader: ResponseReader): HoldingDetail.MarketPriceDate {
    val typename = reader.readString(HoldingDetail.MarketPriceDate.FIELDS[0])!!
    // A null from this call or the one above throws NullPointerException because of the !!.
    val dateFields = reader.readFragment(HoldingDetail.MarketPriceDate.Fragments.FIELDS[0], MarketPriceDateFieldsReader)!!
    return HoldingDetail.MarketPriceDate(
      typename,
      HoldingDetail.MarketPriceDate.Fragments(
      dateFields
      )
    )
  }
}
