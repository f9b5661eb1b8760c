/*
 * Writes each ProductPriceInfo in list order by wrapping it in ProductCollectionWriter and passing
 * it to writer.b; a null or empty list writes nothing.
 */
package com.sc.feature_cyroria.apollo

import cyroria.ProductCollectionWriter
import apollo.reader.p_2

object ProductPriceInfosWriter :
    (List<GetProductCatalogueQuery.ProductPriceInfo>?, p_2.a_2) -> Unit {
  override fun invoke(items: List<GetProductCatalogueQuery.ProductPriceInfo>?, writer: p_2.a_2) {
    items?.forEach { item ->
      writer.b(ProductCollectionWriter(item))
    }
  }
}
