/*
 * Builds a HoldingDetail.AccruedInterest from one l_2 reader. The value at FIELDS[0] becomes
 * typename, and reader.a with DisplayBalanceFieldsReader yields the fragment that is wrapped in
 * Fragments.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object AccruedInterestReader : Function1<l_2, HoldingDetail.AccruedInterest> {
  override fun invoke(reader: l_2): HoldingDetail.AccruedInterest {
    val typename = reader.f(HoldingDetail.AccruedInterest.FIELDS[0])!!
    // Both this call and the one above end in !!, so a null from either throws
    // NullPointerException.
    val displayBalanceFields = reader.a(HoldingDetail.AccruedInterest.Fragments.FIELDS[0],
        DisplayBalanceFieldsReader)!!
    return HoldingDetail.AccruedInterest(
      typename,
      HoldingDetail.AccruedInterest.Fragments(
      displayBalanceFields
      )
    )
  }
}
