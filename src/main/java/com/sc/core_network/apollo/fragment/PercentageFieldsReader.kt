/*
 * Wraps Money2.invoke as a singleton Function1 that takes an l_2 and returns Money2.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object PercentageFieldsReader : Function1<l_2, Money2> {
  override fun invoke(reader: l_2): Money2 = Money2.invoke(reader)
}
