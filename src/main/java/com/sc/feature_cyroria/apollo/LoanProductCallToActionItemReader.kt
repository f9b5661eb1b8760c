/*
 * Adapts LoanProductCallToActionReader to list items by handing that object to the item reader's a
 * and returning the resulting ProductPromoRef as is.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader

/** Reads one item of a loan product's call-to-action list. */
internal object LoanProductCallToActionItemReader :
    Function1<ResponseReader.ListItemReader, CyroRiaQuery.ProductPromoRef> {
  override fun invoke(listItemReader: ResponseReader.ListItemReader): CyroRiaQuery.ProductPromoRef =
      listItemReader.readObject(LoanProductCallToActionReader)
}
