/*
 * Turns a reader into DisplayBalanceFields by passing it unchanged to
 * DisplayBalanceFieldsMapper.map.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object AccruedInterestDisplayBalanceFields : (ResponseReader) -> DisplayBalanceFields {
  override fun invoke(reader: ResponseReader): DisplayBalanceFields {
    return DisplayBalanceFields.map(reader)
  }
}
