/*
 * Builds a HoldingDetail.Fee. The FIELDS[0] value becomes typename, and
 * WeightGrowthFieldsReader, run through reader.a, supplies the growth fragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object WeightReader : Function1<ResponseReader, HoldingDetail.Fee> {
  override fun invoke(reader: ResponseReader): HoldingDetail.Fee {
    val typename = reader.readString(HoldingDetail.Fee.FIELDS[0])!!
    // A null from this call or the one above throws NullPointerException because of the !!.
    val growthFields = reader.readFragment(HoldingDetail.Fee.FeeItem.FIELDS[0], WeightGrowthFieldsReader)!!
    return HoldingDetail.Fee(
      typename,
      HoldingDetail.Fee.FeeItem(
      growthFields
      )
    )
  }
}
