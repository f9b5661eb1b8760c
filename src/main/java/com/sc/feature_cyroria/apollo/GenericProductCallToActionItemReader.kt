/*
 * Adapts GenericProductCallToActionReader to list items by handing that object to the item
 * reader's a and returning the resulting ProductTagRef as is.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader

/** Reads one item of a generic product's call-to-action list. */
internal object GenericProductCallToActionItemReader :
    Function1<ResponseReader.ListItemReader, CyroRiaQuery.ProductTagRef> {
  override fun invoke(listItemReader: ResponseReader.ListItemReader): CyroRiaQuery.ProductTagRef =
      listItemReader.readObject(GenericProductCallToActionReader)
}
