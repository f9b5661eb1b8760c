/*
 * Builds one Choice from a reader: the type name is required, while the AsCommonChoice fragment
 * may stay null.
 */
package com.sc.feature_payments.apollo

import eqwhbtf.an_2

internal object ChoiceReader : (q7.l_2) -> GetMerchantListQuery.Choice {
  public override fun invoke(reader: q7.l_2): GetMerchantListQuery.Choice {
    val fields = GetMerchantListQuery.Choice.FIELDS
    val typeName = reader.f(fields[0])!!
    val asCommonChoice = reader.a(fields[1], AsCommonChoiceReader)
    return GetMerchantListQuery.Choice(typeName, asCommonChoice)
  }
}
