/*
 * Builds DisplayBalanceFields from a response reader; the quaternary link reader passes it to
 * readFragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object AvailableBalanceWithoutLimit1DisplayBalanceFieldsReader :
    Function1<ResponseReader, DisplayBalanceFields> {
  override fun invoke(reader: ResponseReader): DisplayBalanceFields =
      DisplayBalanceFields(reader)
}
