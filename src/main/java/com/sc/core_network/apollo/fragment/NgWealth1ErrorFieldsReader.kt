/*
 * Gives the same result as NgWealthErrorFieldsReader, since it also delegates to
 * NgWealthErrorFields.Companion.map.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object NgWealth1ErrorFieldsReader : Function1<l_2, NgWealthErrorFields> {
  override fun invoke(reader: l_2): NgWealthErrorFields =
      NgWealthErrorFields.Companion.map(reader)
}
