/*
 * Reads DisplayBalanceFields for DisplayBalanceInBaseCurrencyReader by delegating to
 * DisplayBalanceFieldsMapper.map.
 */
package com.sc.core_network.apollo.fragment

object DisplayBalanceInBaseCurrencyDisplayBalanceFields : (q7.l_2) -> DisplayBalanceFields
    {
  override fun invoke(reader: q7.l_2): DisplayBalanceFields {
    return DisplayBalanceFields.DisplayBalanceFieldsMapper.map(reader)
  }
}
