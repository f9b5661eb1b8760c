/*
 * Same delegating adapter to DisplayBalanceFields.map, exposed under a separate object name.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object Balance1DisplayBalanceFields : Function1<ResponseReader, DisplayBalanceFields> {
  override fun invoke(reader: ResponseReader): DisplayBalanceFields =
      DisplayBalanceFields.map(reader)
}
