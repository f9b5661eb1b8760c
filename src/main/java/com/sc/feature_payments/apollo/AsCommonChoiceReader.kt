/*
 * Builds an AsCommonChoice from its four FIELDS in index order; id, name and description must be
 * present or the assertion throws, while iconUrl may be null.
 */
package com.sc.feature_payments.apollo

internal object AsCommonChoiceReader : (q7.l_2) -> GetMerchantListQuery.AsCommonChoice {
  public override fun invoke(reader: q7.l_2): GetMerchantListQuery.AsCommonChoice {
    val fields = GetMerchantListQuery.AsCommonChoice.FIELDS
    val choiceId = reader.f(fields[0])!!
    val choiceName = reader.f(fields[1])!!
    val choiceDescription = reader.f(fields[2])!!
    val iconUrl = reader.f(fields[3])
    return GetMerchantListQuery.AsCommonChoice(choiceId, choiceName, choiceDescription, iconUrl)
  }
}
