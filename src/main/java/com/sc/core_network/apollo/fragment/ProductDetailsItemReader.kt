/*
 * Builds a HoldingDetail.ProductDetail from two required descriptions and a list of ProductItem,
 * each read by ProductItemFields.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object ProductDetailsItemReader : (ResponseReader) -> HoldingDetail.ProductDetail {
  /**
   * Through !!, the list and every element in it must be non-null. For example, a list containing
   * a null entry throws NullPointerException inside map.
   */
  override fun invoke(reader: ResponseReader): HoldingDetail.ProductDetail = HoldingDetail.ProductDetail(
      reader.readString(HoldingDetail.ProductDetail.FIELDS[0])!!,
      reader.readString(HoldingDetail.ProductDetail.FIELDS[1])!!,
      reader.readList<HoldingDetail.ProductItem>(HoldingDetail.ProductDetail.FIELDS[2]) { reader ->
          ProductDetailFieldsReader.invoke(reader) }!!.map { it!! }
  )
}
