/*
 * Writes choices in list order, each wrapped in a ChoiceMarshaller; a null list writes nothing.
 */
package com.sc.feature_payments.apollo

import apollosupport.ChoiceMarshaller

internal object ChoicesWriter : Function2<List<GetMerchantListQuery.Choice>?, q7.p_2.a_2, Unit> {
  public override fun invoke(choices: List<GetMerchantListQuery.Choice>?, itemWriter: q7.p_2.a_2) {
    choices?.forEach {
      itemWriter.b(ChoiceMarshaller(it))
    }
  }
}
