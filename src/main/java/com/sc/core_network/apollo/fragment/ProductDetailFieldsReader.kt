/*
 * Adapts ProductDetailItemReader to l_2.a_2 by passing it to itemReader.a and returning the
 * resulting HoldingDetail.Field.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object ProductDetailFieldsReader : Function1<ResponseReader.ListItemReader, HoldingDetail.Field> {
  override fun invoke(itemReader: ResponseReader.ListItemReader): HoldingDetail.Field = itemReader.readObject<HoldingDetail.Field>(ProductDetailItemReader)
}
