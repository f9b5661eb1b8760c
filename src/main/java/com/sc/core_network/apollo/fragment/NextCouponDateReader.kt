/*
 * Builds a HoldingDetail.NextCouponDate. The FIELDS[0] value becomes typename, and
 * NextCouponDateFieldsReader, run through reader.a, supplies the DateFields fragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object NextCouponDateReader : Function1<ResponseReader, HoldingDetail.NextCouponDate> {
  override fun invoke(reader: ResponseReader): HoldingDetail.NextCouponDate {
    val typename = reader.readString(HoldingDetail.NextCouponDate.FIELDS[0])!!
    // A null from this call or the one above throws NullPointerException because of the !!.
    val dateFields = reader.readFragment(HoldingDetail.NextCouponDate.Fragments.FIELDS[0],
        NextCouponDateFieldsReader)!!
    return HoldingDetail.NextCouponDate(
      typename,
      HoldingDetail.NextCouponDate.Fragments(
      dateFields
      )
    )
  }
}
