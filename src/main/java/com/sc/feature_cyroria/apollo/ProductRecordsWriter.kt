/*
 * Writes each Product1 in list order through Product1Writer and writer.b; a null or empty list
 * writes nothing.
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.p_2

object ProductRecordsWriter : (List<GetProductCatalogueQuery.Product1>?, p_2.a_2) -> Unit {
  override fun invoke(items: List<GetProductCatalogueQuery.Product1>?, writer: p_2.a_2) {
    items?.forEach { item ->
      writer.b(Product1Writer(item))
    }
  }
}
