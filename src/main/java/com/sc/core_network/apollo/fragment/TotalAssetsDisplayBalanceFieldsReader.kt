/*
 * Hands the reader straight to DisplayBalanceFields.invoke and returns its result unchanged.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object TotalAssetsDisplayBalanceFieldsReader : Function1<l_2, DisplayBalanceFields> {
  override fun invoke(reader: l_2): DisplayBalanceFields = DisplayBalanceFields.invoke(reader)
}
