/*
 * Builds a HoldingDetail.Category from one l_2 reader. The value at FIELDS[0] becomes
 * typename, and reader.a with DisplayBalanceFieldsReader yields the fragment that is wrapped in
 * Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object AccruedInterestReader : Function1<ResponseReader, HoldingDetail.Category> {
  override fun invoke(reader: ResponseReader): HoldingDetail.Category {
    val typename = reader.readString(HoldingDetail.Category.FIELDS[0])!!
    // Both this call and the one above end in !!, so a null from either throws
    // NullPointerException.
    val displayBalanceFields = reader.readFragment(HoldingDetail.Category.CategoryItem.FIELDS[0],
        DisplayBalanceFieldsReader)!!
    return HoldingDetail.Category(
      typename,
      HoldingDetail.Category.CategoryItem(
      displayBalanceFields
      )
    )
  }
}
