/*
 * Writes each Feature in list order by wrapping it in ProductFeatureCategoriesWriter for writer.b;
 * a null or empty list makes no call on writer.
 */
package com.sc.feature_cyroria.apollo

import cyroria.ProductFeatureCategoriesWriter
import apollo.reader.p_2

object ProductCategoriesRefsWriter : (List<GetProductCatalogueQuery.Feature>?, p_2.a_2) -> Unit {
  override fun invoke(items: List<GetProductCatalogueQuery.Feature>?, writer: p_2.a_2) {
    items?.forEach { item ->
      writer.b(ProductFeatureCategoriesWriter(item))
    }
  }
}
