/*
 * Does the same delegation to DisplayBalanceFields.invoke as DisplayBalanceFragmentsReader, but
 * PriceReader uses it for Price.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object PriceFragmentsReader : Function1<l_2, DisplayBalanceFields> {
  override fun invoke(reader: l_2): DisplayBalanceFields {
    return DisplayBalanceFields.invoke(reader)
  }
}
