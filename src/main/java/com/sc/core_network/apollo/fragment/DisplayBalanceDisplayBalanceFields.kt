/*
 * Reads DisplayBalanceFields for DisplayBalanceReader by delegating to
 * DisplayBalanceFieldsMapper.map.
 */
package com.sc.core_network.apollo.fragment

object DisplayBalanceDisplayBalanceFields : (q7.l_2) -> DisplayBalanceFields {
  override fun invoke(reader: q7.l_2): DisplayBalanceFields {
    return DisplayBalanceFields.DisplayBalanceFieldsMapper.map(reader)
  }
}
