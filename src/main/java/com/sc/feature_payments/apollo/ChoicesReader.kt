/*
 * Turns each item of a choices list into a Choice through ChoiceReader.
 */
package com.sc.feature_payments.apollo

internal object ChoicesReader : (q7.l_2.a_2) -> GetMerchantListQuery.Choice {
  public override fun invoke(itemReader: q7.l_2.a_2): GetMerchantListQuery.Choice {
    return itemReader.a(ChoiceReader)
  }
}
