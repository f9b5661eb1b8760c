/*
 * Writes each ProductCategoryLink in list order by wrapping it in ProductSummaryWriter and passing
 * that to writer.b; a null list writes nothing.
 */
package com.sc.feature_cyroria.apollo

import cyroria.ProductSummaryWriter
import apollo.reader.p_2

object ProductCategoryLinksWriter :
    (List<GetProductCatalogueQuery.ProductCategoryLink>?, p_2.a_2) -> Unit {
  override fun invoke(items: List<GetProductCatalogueQuery.ProductCategoryLink>?, writer: p_2.a_2) {
    items?.forEach { item ->
      writer.b(ProductSummaryWriter(item))
    }
  }
}
