/*
 * Hands the reader straight to DisplayBalanceFields.invoke and returns its result unchanged.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object TotalAssetsDisplayBalanceFieldsReader : Function1<ResponseReader, DisplayBalanceFields> {
  override fun invoke(reader: ResponseReader): DisplayBalanceFields = DisplayBalanceFields.invoke(reader)
}
