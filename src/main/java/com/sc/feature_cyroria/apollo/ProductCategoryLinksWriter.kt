/*
 * Writes each ProductCategoryLink in list order by wrapping it in ProductSummaryWriter and passing
 * that to writer.b; a null list writes nothing.
 */
package com.sc.feature_cyroria.apollo

import cyroria.ProductSummaryWriter
import com.apollographql.apollo.api.internal.ResponseWriter

object ProductCategoryLinksWriter :
    (List<CyroRiaQuery.ProductCategoryLink>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(items: List<CyroRiaQuery.ProductCategoryLink>?, writer: ResponseWriter.ListItemWriter) {
    items?.forEach { item ->
      writer.writeObject(ProductSummaryWriter(item))
    }
  }
}
