/*
 * Wraps DisplayBalanceFields.map as a Function1 object, passing each reader straight through.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object BalanceDisplayBalanceFields : Function1<l_2, DisplayBalanceFields> {
  override fun invoke(reader: l_2): DisplayBalanceFields =
      DisplayBalanceFields.map(reader)
}
