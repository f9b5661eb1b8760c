/*
 * Exposes DisplayBalanceFields.map as a reader function for the display balance of the total
 * portfolio value.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object TotalPortfolioValueDisplayBalanceReader : Function1<l_2, DisplayBalanceFields> {
  override
  fun invoke(reader: l_2): DisplayBalanceFields = DisplayBalanceFields.map(reader)
}
