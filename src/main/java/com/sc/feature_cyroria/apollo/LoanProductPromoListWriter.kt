/*
 * Writes each ProductPromoRef of a nullable list, in list order, as an object item produced by
 * ProductTagRefWriter; a null list writes no items.
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.ResponseWriter.ListItemWriter
import com.sc.feature_cyroria.apollo.GetProductCatalogueQuery.ProductPromoRef
import cyroria.ProductTagRefWriter

internal object LoanProductPromoListWriter :
  Function2<List<ProductPromoRef>?, ListItemWriter, Unit> {
  override fun invoke(value1: List<ProductPromoRef>?, listItemWriter: ListItemWriter) {
    value1?.forEach { value -> listItemWriter.writeObject(ProductTagRefWriter(value)) }
  }
}
