/*
 * Also builds DisplayBalanceFields from the reader unchanged; this object does no source-currency
 * handling.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object DisplayBalanceInSourceCurrencyReader : Function1<ResponseReader, DisplayBalanceFields> {
  override fun invoke(reader: ResponseReader): DisplayBalanceFields =
      DisplayBalanceFields(reader)
}
