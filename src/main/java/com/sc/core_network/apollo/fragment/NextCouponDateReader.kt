/*
 * Builds a HoldingDetail.NextCouponDate. The FIELDS[0] value becomes typename, and
 * NextCouponDateFieldsReader, run through reader.a, supplies the DateFields fragment.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object NextCouponDateReader : Function1<l_2, HoldingDetail.NextCouponDate> {
  override fun invoke(reader: l_2): HoldingDetail.NextCouponDate {
    val typename = reader.f(HoldingDetail.NextCouponDate.FIELDS[0])!!
    // A null from this call or the one above throws NullPointerException because of the !!.
    val dateFields = reader.a(HoldingDetail.NextCouponDate.Fragments.FIELDS[0],
        NextCouponDateFieldsReader)!!
    return HoldingDetail.NextCouponDate(
      typename,
      HoldingDetail.NextCouponDate.Fragments(
      dateFields
      )
    )
  }
}
