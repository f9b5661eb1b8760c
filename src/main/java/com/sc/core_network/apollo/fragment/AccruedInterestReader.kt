/*
 * Builds a HoldingDetail.AccruedInterest from one l_2 reader. The value at FIELDS[0] becomes
 * typename, and reader.a with DisplayBalanceFieldsReader yields the fragment that is wrapped in
 * Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object AccruedInterestReader : Function1<ResponseReader, HoldingDetail.AccruedInterest> {
  override fun invoke(reader: ResponseReader): HoldingDetail.AccruedInterest {
    val typename = reader.readString(HoldingDetail.AccruedInterest.FIELDS[0])!!
    // Both this call and the one above end in !!, so a null from either throws
    // NullPointerException.
    val displayBalanceFields = reader.readFragment(HoldingDetail.AccruedInterest.Fragments.FIELDS[0],
        DisplayBalanceFieldsReader)!!
    return HoldingDetail.AccruedInterest(
      typename,
      HoldingDetail.AccruedInterest.Fragments(
      displayBalanceFields
      )
    )
  }
}
