/*
 * Builds a HoldingDetail.Details. The FIELDS[0] value becomes typename, and
 * MaturityDateFieldsReader, run through reader.a, supplies the DateFields fragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object MaturityDateReader : Function1<ResponseReader, HoldingDetail.Details> {
  override fun invoke(reader: ResponseReader): HoldingDetail.Details {
    val typename = reader.readString(HoldingDetail.Details.FIELDS[0])!!
    // A null from this call or the one above throws NullPointerException because of the !!.
    val dateFields = reader.readFragment(HoldingDetail.Details.DetailsItem.FIELDS[0],
        MaturityDateFieldsReader)!!
    return HoldingDetail.Details(
      typename,
      HoldingDetail.Details.DetailsItem(
      dateFields
      )
    )
  }
}
