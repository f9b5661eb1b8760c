/*
 * Passes ProductDetailsItemReader, as a function value, to the a call of a q7.l_2.a_2 reader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object ProductDetailsReader : (ResponseReader.ListItemReader) -> HoldingDetail.ProductDetail {
  override fun invoke(reader: ResponseReader.ListItemReader): HoldingDetail.ProductDetail =
      reader.readObject(ProductDetailsItemReader)
}
