/*
 * Reads one ProductCategoryLink list element by passing CategoryLinkReader to readCustomType, so
 * list items reuse the single-object reader.
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.ResponseReader.ListItemReader
import com.sc.feature_cyroria.apollo.GetProductCatalogueQuery.ProductCategoryLink

internal object CategoryLinkListItemReader : Function1<ListItemReader, ProductCategoryLink> {
  override fun invoke(lir: ListItemReader): ProductCategoryLink {
    return lir.readCustomType(CategoryLinkReader)
  }
}
