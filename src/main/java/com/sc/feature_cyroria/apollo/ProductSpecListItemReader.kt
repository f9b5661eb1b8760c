/*
 * Reads one ProductSpec list element by passing ProductSpecReader to readCustomType, so list items
 * reuse the single-object reader.
 */
package com.sc.feature_cyroria.apollo

import com.sc.feature_cyroria.apollo.CyroRiaQuery.ProductSpec
import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductSpecListItemReader : Function1<ResponseReader.ListItemReader, ProductSpec> {
  override fun invoke(lir: ResponseReader.ListItemReader): ProductSpec {
    return lir.readObject(ProductSpecReader)
  }
}
