/*
 * Adapts GenericProductTagReader to list items by passing that object to the item reader's a and
 * returning its ProductSellerRef.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader

/** Reads one item of a generic product's tag list. */
internal object GenericProductTagItemReader :
    Function1<ResponseReader.ListItemReader, CyroRiaQuery.ProductSellerRef> {
  override fun invoke(listItemReader: ResponseReader.ListItemReader): CyroRiaQuery.ProductSellerRef =
      listItemReader.readObject(GenericProductTagReader)
}
