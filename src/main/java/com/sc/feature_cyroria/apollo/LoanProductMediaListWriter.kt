/*
 * Writes each ProductMediaRef of a nullable list, in order, as an object item built by
 * ProductBrandRefWriter.
 */
package com.sc.feature_cyroria.apollo

import com.sc.feature_cyroria.apollo.CyroRiaQuery.ProductMediaRef
import cyroria.ProductBrandRefWriter
import com.apollographql.apollo.api.internal.ResponseWriter

internal object LoanProductMediaListWriter :
  Function2<List<ProductMediaRef>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value1: List<ProductMediaRef>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items at all.
    value1?.forEach { value -> listItemWriter.writeObject(ProductBrandRefWriter(value)) }
  }
}
