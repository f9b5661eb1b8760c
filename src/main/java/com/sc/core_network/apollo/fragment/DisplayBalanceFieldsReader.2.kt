/*
 * Adapts DisplayBalanceFields.map to a function value so it can be passed as a readFragment
 * callback.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object DisplayBalanceFieldsReader : Function1<ResponseReader, DisplayBalanceFields> {
  override fun invoke(reader: ResponseReader): DisplayBalanceFields =
      DisplayBalanceFields.map(reader)
}
