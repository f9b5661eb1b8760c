/*
 * Turns each item of a choices list into a Choice through ChoiceReader.
 */
package com.sc.feature_payments.apollo

import com.apollographql.apollo.api.internal.ResponseReader

internal object ChoicesReader : (ResponseReader.ListItemReader) -> GetMerchantListQuery.Choice {
  public override fun invoke(itemReader: ResponseReader.ListItemReader): GetMerchantListQuery.Choice {
    return itemReader.readObject(ChoiceReader)
  }
}
