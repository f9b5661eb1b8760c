/*
 * Wraps Amount.map in a function object so it can be passed to readers as a callback.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object AmountReader : Function1<l_2, Amount> {
  override fun invoke(reader: l_2): Amount = Amount.map(reader)
}
