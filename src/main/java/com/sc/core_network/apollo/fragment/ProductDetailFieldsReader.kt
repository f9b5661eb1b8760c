/*
 * Adapts ProductDetailItemReader to l_2.a_2 by passing it to itemReader.a and returning the
 * resulting HoldingDetail.Field.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object ProductDetailFieldsReader : Function1<l_2.a_2, HoldingDetail.Field> {
  override fun invoke(itemReader: l_2.a_2): HoldingDetail.Field = itemReader.a<HoldingDetail.Field>(ProductDetailItemReader)
}
