/*
 * Wraps DisplayBalanceFields.map as a Function1 object, so it can be passed wherever a reader
 * function over l_2 is expected.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.DisplayBalanceFields
import apollo.reader.l_2

internal object OutStandingByDisplayBalanceFieldsReader : Function1<l_2, DisplayBalanceFields> {
  override fun invoke(reader: l_2): DisplayBalanceFields = com.sc.core_network.apollo.fragment.DisplayBalanceFields.map(reader)
}
