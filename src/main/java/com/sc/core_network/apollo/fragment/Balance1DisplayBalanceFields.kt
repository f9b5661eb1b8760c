/*
 * Same delegating adapter to DisplayBalanceFields.map, exposed under a separate object name.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object Balance1DisplayBalanceFields : Function1<l_2, DisplayBalanceFields> {
  override fun invoke(reader: l_2): DisplayBalanceFields =
      DisplayBalanceFields.map(reader)
}
