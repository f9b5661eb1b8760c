/*
 * Writes each ProductMediaRef of a nullable list, in order, as an object item built by
 * ProductBrandRefWriter.
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.ResponseWriter.ListItemWriter
import com.sc.feature_cyroria.apollo.GetProductCatalogueQuery.ProductMediaRef
import cyroria.ProductBrandRefWriter

internal object LoanProductMediaListWriter :
  Function2<List<ProductMediaRef>?, ListItemWriter, Unit> {
  override fun invoke(value1: List<ProductMediaRef>?, listItemWriter: ListItemWriter) {
    // A null list writes no items at all.
    value1?.forEach { value -> listItemWriter.writeObject(ProductBrandRefWriter(value)) }
  }
}
