/*
 * Builds a HoldingDetail.MaturityDate. The FIELDS[0] value becomes typename, and
 * MaturityDateFieldsReader, run through reader.a, supplies the DateFields fragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object MaturityDateReader : Function1<ResponseReader, HoldingDetail.MaturityDate> {
  override fun invoke(reader: ResponseReader): HoldingDetail.MaturityDate {
    val typename = reader.readString(HoldingDetail.MaturityDate.FIELDS[0])!!
    // A null from this call or the one above throws NullPointerException because of the !!.
    val dateFields = reader.readFragment(HoldingDetail.MaturityDate.Fragments.FIELDS[0],
        MaturityDateFieldsReader)!!
    return HoldingDetail.MaturityDate(
      typename,
      HoldingDetail.MaturityDate.Fragments(
      dateFields
      )
    )
  }
}
