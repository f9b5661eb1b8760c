/*
 * Serializes a nullable list of ProductSpec by writing one ProductVariantWriter object per
 * element, in list order; a null list writes nothing.
 */
package com.sc.feature_cyroria.apollo

import com.sc.feature_cyroria.apollo.CyroRiaQuery.ProductSpec
import cyroria.ProductVariantWriter
import com.apollographql.apollo.api.internal.ResponseWriter

internal object ProductSpecListWriter : Function2<List<ProductSpec>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value1: List<ProductSpec>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value1?.forEach { value -> listItemWriter.writeObject(ProductVariantWriter(value)) }
  }
}
