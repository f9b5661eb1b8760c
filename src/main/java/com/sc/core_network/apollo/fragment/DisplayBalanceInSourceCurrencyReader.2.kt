/*
 * Also builds DisplayBalanceFields from the reader unchanged; this object does no source-currency
 * handling.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.ResponseReader

object DisplayBalanceInSourceCurrencyReader : Function1<ResponseReader, DisplayBalanceFields> {
  override fun invoke(reader: ResponseReader): DisplayBalanceFields =
      DisplayBalanceFields(reader)
}
