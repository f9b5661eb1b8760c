/*
 * Builds a HoldingDetail.Weight. The FIELDS[0] value becomes typename, and
 * WeightGrowthFieldsReader, run through reader.a, supplies the growth fragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object WeightReader : Function1<ResponseReader, HoldingDetail.Weight> {
  override fun invoke(reader: ResponseReader): HoldingDetail.Weight {
    val typename = reader.readString(HoldingDetail.Weight.FIELDS[0])!!
    // A null from this call or the one above throws NullPointerException because of the !!.
    val growthFields = reader.readFragment(HoldingDetail.Weight.Fragments.FIELDS[0], WeightGrowthFieldsReader)!!
    return HoldingDetail.Weight(
      typename,
      HoldingDetail.Weight.Fragments(
      growthFields
      )
    )
  }
}
