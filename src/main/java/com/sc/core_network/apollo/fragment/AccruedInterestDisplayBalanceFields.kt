/*
 * Turns a reader into DisplayBalanceFields by passing it unchanged to
 * DisplayBalanceFieldsMapper.map.
 */
package com.sc.core_network.apollo.fragment

object AccruedInterestDisplayBalanceFields : (q7.l_2) -> DisplayBalanceFields {
  override fun invoke(reader: q7.l_2): DisplayBalanceFields {
    return DisplayBalanceFields.DisplayBalanceFieldsMapper.map(reader)
  }
}
