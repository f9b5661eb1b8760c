/*
 * Serializes a nullable list of ProductSpec by writing one ProductVariantWriter object per
 * element, in list order; a null list writes nothing.
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.ResponseWriter.ListItemWriter
import com.sc.feature_cyroria.apollo.GetProductCatalogueQuery.ProductSpec
import cyroria.ProductVariantWriter

internal object ProductSpecListWriter : Function2<List<ProductSpec>?, ListItemWriter, Unit> {
  override fun invoke(value1: List<ProductSpec>?, listItemWriter: ListItemWriter) {
    value1?.forEach { value -> listItemWriter.writeObject(ProductVariantWriter(value)) }
  }
}
