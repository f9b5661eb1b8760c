/*
 * Hands the reader to DisplayBalanceFields.invoke, so DisplayBalanceReader can pass the parsing
 * step as a function value.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object DisplayBalanceFragmentsReader : Function1<l_2, DisplayBalanceFields> {
  override fun invoke(reader: l_2): DisplayBalanceFields {
    return DisplayBalanceFields.invoke(reader)
  }
}
