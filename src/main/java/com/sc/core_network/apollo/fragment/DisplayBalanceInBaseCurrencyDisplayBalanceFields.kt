/*
 * Reads DisplayBalanceFields for DisplayBalanceInBaseCurrencyReader by delegating to
 * DisplayBalanceFieldsMapper.map.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object DisplayBalanceInBaseCurrencyDisplayBalanceFields : (ResponseReader) -> DisplayBalanceFields
    {
  override fun invoke(reader: ResponseReader): DisplayBalanceFields {
    return DisplayBalanceFields.map(reader)
  }
}
