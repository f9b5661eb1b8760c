/*
 * Writes each ProductPriceInfo in list order by wrapping it in ProductCollectionWriter and passing
 * it to writer.b; a null or empty list writes nothing.
 */
package com.sc.feature_cyroria.apollo

import cyroria.ProductCollectionWriter
import com.apollographql.apollo.api.internal.ResponseWriter

object ProductPriceInfosWriter :
    (List<CyroRiaQuery.ProductPriceInfo>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(items: List<CyroRiaQuery.ProductPriceInfo>?, writer: ResponseWriter.ListItemWriter) {
    items?.forEach { item ->
      writer.writeObject(ProductCollectionWriter(item))
    }
  }
}
