/*
 * Wraps DisplayBalanceFields.map as a Function1 object, passing each reader straight through.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object BalanceDisplayBalanceFields : Function1<ResponseReader, DisplayBalanceFields> {
  override fun invoke(reader: ResponseReader): DisplayBalanceFields =
      DisplayBalanceFields.map(reader)
}
