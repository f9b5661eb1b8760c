/*
 * Builds one Choice from a reader: the type name is required, while the AsCommonChoice fragment
 * may stay null.
 */
package com.sc.feature_payments.apollo

import eqwhbtf.an_2
import com.apollographql.apollo.api.internal.ResponseReader

internal object ChoiceReader : (ResponseReader) -> GetMerchantListQuery.Choice {
  public override fun invoke(reader: ResponseReader): GetMerchantListQuery.Choice {
    val fields = GetMerchantListQuery.Choice.FIELDS
    val typeName = reader.readString(fields[0])!!
    val asCommonChoice = reader.readFragment(fields[1], AsCommonChoiceReader)
    return GetMerchantListQuery.Choice(typeName, asCommonChoice)
  }
}
