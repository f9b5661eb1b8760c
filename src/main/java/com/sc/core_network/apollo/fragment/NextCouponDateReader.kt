/*
 * Builds a HoldingDetail.Valuation. The FIELDS[0] value becomes typename, and
 * NextCouponDateFieldsReader, run through reader.a, supplies the DateFields fragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object NextCouponDateReader : Function1<ResponseReader, HoldingDetail.Valuation> {
  override fun invoke(reader: ResponseReader): HoldingDetail.Valuation {
    val typename = reader.readString(HoldingDetail.Valuation.FIELDS[0])!!
    // A null from this call or the one above throws NullPointerException because of the !!.
    val dateFields = reader.readFragment(HoldingDetail.Valuation.ValuationItem.FIELDS[0],
        NextCouponDateFieldsReader)!!
    return HoldingDetail.Valuation(
      typename,
      HoldingDetail.Valuation.ValuationItem(
      dateFields
      )
    )
  }
}
