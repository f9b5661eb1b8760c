/*
 * Builds a ProductCatalogue from a required typename at FIELDS[0] and an optional categories list
 * at FIELDS[1] read with ProductSearchResultItemReader.
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.l_2

object ProductCatalogueReader : (l_2) -> GetProductCatalogueQuery.ProductCatalogue {
  override fun invoke(reader: l_2): GetProductCatalogueQuery.ProductCatalogue {
    val typename = reader.f(GetProductCatalogueQuery.ProductCatalogue.FIELDS[0])!!
    // A null list stays null, but a null element inside it throws through it!!.
    val categories = reader.g(GetProductCatalogueQuery.ProductCatalogue.FIELDS[1],
        ProductSearchResultItemReader)?.map { it!! }
    return GetProductCatalogueQuery.ProductCatalogue(typename, categories)
  }
}
