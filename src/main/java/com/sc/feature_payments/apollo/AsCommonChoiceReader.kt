/*
 * Builds an AsCommonChoice from its four FIELDS in index order; id, name and description must be
 * present or the assertion throws, while iconUrl may be null.
 */
package com.sc.feature_payments.apollo

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsCommonChoiceReader : (ResponseReader) -> GetMerchantListQuery.AsCommonChoice {
  public override fun invoke(reader: ResponseReader): GetMerchantListQuery.AsCommonChoice {
    val fields = GetMerchantListQuery.AsCommonChoice.FIELDS
    val choiceId = reader.readString(fields[0])!!
    val choiceName = reader.readString(fields[1])!!
    val choiceDescription = reader.readString(fields[2])!!
    val iconUrl = reader.readString(fields[3])
    return GetMerchantListQuery.AsCommonChoice(choiceId, choiceName, choiceDescription, iconUrl)
  }
}
