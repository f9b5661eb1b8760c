/*
 * Writes a ProductCatalogue into a ResponseWriter: first its type name, then its products list
 * through ProductCatalogueProductsWriter, both indexed by ProductCatalogue.FIELDS.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_cyroria.apollo.CyroRiaQuery.ProductSearchResults as ProductCatalogue
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductCatalogueMarshaller(
    private val productCatalogue: ProductCatalogue
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(ProductCatalogue.FIELDS[0], productCatalogue.typename)
    writer.writeList(ProductCatalogue.FIELDS[1], productCatalogue.products, ProductSearchResultListWriter)
  }
}
