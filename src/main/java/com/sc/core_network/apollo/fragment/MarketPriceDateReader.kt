/*
 * Builds a HoldingDetail.Quote. The FIELDS[0] value becomes typename, and
 * MarketPriceDateFieldsReader, run through reader.a, supplies the DateFields fragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object MarketPriceDateReader : Function1<ResponseReader, HoldingDetail.Quote> {
  override fun invoke(reader: ResponseReader): HoldingDetail.Quote {
    val typename = reader.readString(HoldingDetail.Quote.FIELDS[0])!!
    // A null from this call or the one above throws NullPointerException because of the !!.
    val dateFields = reader.readFragment(HoldingDetail.Quote.QuoteItem.FIELDS[0], MarketPriceDateFieldsReader)!!
    return HoldingDetail.Quote(
      typename,
      HoldingDetail.Quote.QuoteItem(
      dateFields
      )
    )
  }
}
