/*
 * Builds a HoldingDetail.Weight. The FIELDS[0] value becomes typename, and
 * WeightGrowthFieldsReader, run through reader.a, supplies the growth fragment.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object WeightReader : Function1<l_2, HoldingDetail.Weight> {
  override fun invoke(reader: l_2): HoldingDetail.Weight {
    val typename = reader.f(HoldingDetail.Weight.FIELDS[0])!!
    // A null from this call or the one above throws NullPointerException because of the !!.
    val growthFields = reader.a(HoldingDetail.Weight.Fragments.FIELDS[0], WeightGrowthFieldsReader)!!
    return HoldingDetail.Weight(
      typename,
      HoldingDetail.Weight.Fragments(
      growthFields
      )
    )
  }
}
