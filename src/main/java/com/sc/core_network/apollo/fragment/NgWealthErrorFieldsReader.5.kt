/*
 * Builds NgWealthErrorFields from a reader by delegating to the companion map function.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object NgWealthErrorFieldsReader : Function1<l_2, NgWealthErrorFields> {
  override fun invoke(reader: l_2): NgWealthErrorFields =
      NgWealthErrorFields.Companion.map(reader)
}
