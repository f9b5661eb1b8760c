/*
 * Builds a ProductCatalogue from a required typename at FIELDS[0] and an optional categories list
 * at FIELDS[1] read with ProductSearchResultItemReader.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader


object ProductCatalogueReader : (ResponseReader) -> CyroRiaQuery.ProductSearchResults {
  override fun invoke(reader: ResponseReader): CyroRiaQuery.ProductSearchResults {
    val typename = reader.readString(CyroRiaQuery.ProductSearchResults.FIELDS[0])!!
    // A null list stays null, but a null element inside it throws through it!!.
    val categories = reader.readList(CyroRiaQuery.ProductSearchResults.FIELDS[1],
        ProductSearchResultItemReader)?.map { it!! }
    return CyroRiaQuery.ProductSearchResults(typename, categories)
  }
}
