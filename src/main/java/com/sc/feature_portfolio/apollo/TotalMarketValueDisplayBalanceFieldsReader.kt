/*
 * Exposes DisplayBalanceFields.map as a Function1 object, so it can be handed over as a fragment
 * parser.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.DisplayBalanceFields
import apollo.reader.l_2

internal object TotalMarketValueDisplayBalanceFieldsReader : Function1<l_2, DisplayBalanceFields> {
  override fun invoke(reader: l_2): DisplayBalanceFields = DisplayBalanceFields.map(reader)
}
