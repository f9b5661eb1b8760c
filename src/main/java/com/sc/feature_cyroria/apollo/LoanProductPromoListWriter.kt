/*
 * Writes each ProductPromoRef of a nullable list, in list order, as an object item produced by
 * ProductTagRefWriter; a null list writes no items.
 */
package com.sc.feature_cyroria.apollo

import com.sc.feature_cyroria.apollo.CyroRiaQuery.ProductPromoRef
import cyroria.ProductTagRefWriter
import com.apollographql.apollo.api.internal.ResponseWriter

internal object LoanProductPromoListWriter :
  Function2<List<ProductPromoRef>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value1: List<ProductPromoRef>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value1?.forEach { value -> listItemWriter.writeObject(ProductTagRefWriter(value)) }
  }
}
