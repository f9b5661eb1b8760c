/*
 * Maps the top-level GetProductCatalogueQuery response to Data by reading its single object field
 * with ProductCatalogueReader.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.sc.feature_cyroria.apollo.CyroRiaQuery.ProductQueryData as Data
import com.sc.feature_cyroria.apollo.CyroRiaQuery.ProductSearchResults as ProductCatalogue
import com.apollographql.apollo.api.internal.ResponseReader

class ProductCatalogueDataMapper : ResponseFieldMapper<Data> {
  override fun map(reader: ResponseReader): Data {
    // The result is nullable, and a null object is stored in Data as null.
    val pListing0:ProductCatalogue? = reader.readObject<ProductCatalogue>(Data.FIELDS[0],
        ProductCatalogueReader)
    return Data(pListing0)
  }
}
