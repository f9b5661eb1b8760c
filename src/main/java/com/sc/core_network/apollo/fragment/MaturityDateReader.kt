/*
 * Builds a HoldingDetail.MaturityDate. The FIELDS[0] value becomes typename, and
 * MaturityDateFieldsReader, run through reader.a, supplies the DateFields fragment.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object MaturityDateReader : Function1<l_2, HoldingDetail.MaturityDate> {
  override fun invoke(reader: l_2): HoldingDetail.MaturityDate {
    val typename = reader.f(HoldingDetail.MaturityDate.FIELDS[0])!!
    // A null from this call or the one above throws NullPointerException because of the !!.
    val dateFields = reader.a(HoldingDetail.MaturityDate.Fragments.FIELDS[0],
        MaturityDateFieldsReader)!!
    return HoldingDetail.MaturityDate(
      typename,
      HoldingDetail.MaturityDate.Fragments(
      dateFields
      )
    )
  }
}
