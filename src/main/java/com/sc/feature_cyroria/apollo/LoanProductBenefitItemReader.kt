/*
 * Adapts LoanProductBenefitReader to list items by passing that object to the item reader's a and
 * returning its ProductMediaRef unchanged.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader

/** Reads one item of a loan product's benefit list. */
internal object LoanProductBenefitItemReader :
    Function1<ResponseReader.ListItemReader, CyroRiaQuery.ProductMediaRef> {
  override fun invoke(listItemReader: ResponseReader.ListItemReader): CyroRiaQuery.ProductMediaRef =
      listItemReader.readObject(LoanProductBenefitReader)
}
