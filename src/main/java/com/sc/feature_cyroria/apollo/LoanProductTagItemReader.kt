/*
 * Adapts LoanProductTagReader to list items by passing that object to the item reader's a and
 * returning its ProductShippingRef.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader

/** Reads one item of a loan product's tag list. */
internal object LoanProductTagItemReader :
    Function1<ResponseReader.ListItemReader, CyroRiaQuery.ProductShippingRef> {
  override fun invoke(listItemReader: ResponseReader.ListItemReader): CyroRiaQuery.ProductShippingRef =
      listItemReader.readObject(LoanProductTagReader)
}
