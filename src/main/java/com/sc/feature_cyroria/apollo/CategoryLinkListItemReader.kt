/*
 * Reads one ProductCategoryLink list element by passing CategoryLinkReader to readCustomType, so
 * list items reuse the single-object reader.
 */
package com.sc.feature_cyroria.apollo

import com.sc.feature_cyroria.apollo.CyroRiaQuery.ProductCategoryLink
import com.apollographql.apollo.api.internal.ResponseReader

internal object CategoryLinkListItemReader : Function1<ResponseReader.ListItemReader, ProductCategoryLink> {
  override fun invoke(lir: ResponseReader.ListItemReader): ProductCategoryLink {
    return lir.readObject(CategoryLinkReader)
  }
}
