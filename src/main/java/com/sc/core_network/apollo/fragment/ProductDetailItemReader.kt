/*
 * Builds one HoldingDetail.ProductItem, and ProductDetailFieldsReader calls it once for each item. The
 * FIELDS[0] value becomes typename, and ItemAllFieldsReader supplies the fragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object ProductDetailItemReader : Function1<ResponseReader, HoldingDetail.ProductItem> {
  public override fun invoke(reader: ResponseReader): HoldingDetail.ProductItem {
    val typename = reader.readString(HoldingDetail.ProductItem.FIELDS[0])!!
    // Both this call and the one above end in !!, so a null from either throws
    // NullPointerException.
    val itemAllFields = reader.readFragment(HoldingDetail.ProductItem.ProductItemFragment.FIELDS[0],
        ItemAllFieldsReader)!!
    return HoldingDetail.ProductItem(
      typename,
      HoldingDetail.ProductItem.ProductItemFragment(
      itemAllFields
      )
    )
  }
}
