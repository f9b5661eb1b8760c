/*
 * Passes ProductDetailsItemReader, as a function value, to the a call of a q7.l_2.a_2 reader.
 */
package com.sc.core_network.apollo.fragment

object ProductDetailsReader : (q7.l_2.a_2) -> HoldingDetail.ProductDetail {
  override fun invoke(reader: q7.l_2.a_2): HoldingDetail.ProductDetail =
      reader.a(ProductDetailsItemReader)
}
