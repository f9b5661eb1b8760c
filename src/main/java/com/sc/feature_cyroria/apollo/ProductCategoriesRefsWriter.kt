/*
 * Writes each Feature in list order by wrapping it in ProductFeatureCategoriesWriter for writer.b;
 * a null or empty list makes no call on writer.
 */
package com.sc.feature_cyroria.apollo

import cyroria.ProductFeatureCategoriesWriter
import com.apollographql.apollo.api.internal.ResponseWriter

object ProductCategoriesRefsWriter : (List<CyroRiaQuery.ProductCategoriesRef>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(items: List<CyroRiaQuery.ProductCategoriesRef>?, writer: ResponseWriter.ListItemWriter) {
    items?.forEach { item ->
      writer.writeObject(ProductFeatureCategoriesWriter(item))
    }
  }
}
