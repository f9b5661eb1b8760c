/*
 * Reads one ProductSpec list element by passing ProductSpecReader to readCustomType, so list items
 * reuse the single-object reader.
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.ResponseReader.ListItemReader
import com.sc.feature_cyroria.apollo.GetProductCatalogueQuery.ProductSpec

internal object ProductSpecListItemReader : Function1<ListItemReader, ProductSpec> {
  override fun invoke(lir: ListItemReader): ProductSpec {
    return lir.readCustomType(ProductSpecReader)
  }
}
