/*
 * Adapts GenericProductBenefitReader to list items by passing that object to the item reader's a
 * and returning its ProductRatingRef unchanged.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader

/** Reads one item of a generic product's benefit list. */
internal object GenericProductBenefitItemReader :
    Function1<ResponseReader.ListItemReader, CyroRiaQuery.ProductRatingRef> {
  override fun invoke(listItemReader: ResponseReader.ListItemReader): CyroRiaQuery.ProductRatingRef =
      listItemReader.readObject(GenericProductBenefitReader)
}
