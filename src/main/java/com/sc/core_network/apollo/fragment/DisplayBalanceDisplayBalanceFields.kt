/*
 * Reads DisplayBalanceFields for DisplayBalanceReader by delegating to
 * DisplayBalanceFieldsMapper.map.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object DisplayBalanceDisplayBalanceFields : (ResponseReader) -> DisplayBalanceFields {
  override fun invoke(reader: ResponseReader): DisplayBalanceFields {
    return DisplayBalanceFields.map(reader)
  }
}
