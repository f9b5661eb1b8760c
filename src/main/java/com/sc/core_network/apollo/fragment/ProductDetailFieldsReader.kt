/*
 * Adapts ProductDetailItemReader to l_2.a_2 by passing it to itemReader.a and returning the
 * resulting HoldingDetail.ProductItem.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object ProductDetailFieldsReader : Function1<ResponseReader.ListItemReader, HoldingDetail.ProductItem> {
  override fun invoke(itemReader: ResponseReader.ListItemReader): HoldingDetail.ProductItem = itemReader.readObject<HoldingDetail.ProductItem>(ProductDetailItemReader)
}
