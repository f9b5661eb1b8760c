/*
 * Turns a response reader into DisplayBalanceFields, so the fragment constructor can serve as a
 * reader function.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object AvailableBalanceWithoutLimitDisplayBalanceFieldsReader : Function1<ResponseReader, DisplayBalanceFields> {
  override fun invoke(reader: ResponseReader): DisplayBalanceFields =
      DisplayBalanceFields(reader)
}
