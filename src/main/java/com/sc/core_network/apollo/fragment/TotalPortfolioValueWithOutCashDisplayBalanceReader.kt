/*
 * Performs the same mapping as the total-value reader, but as a separate object used for the value
 * without cash.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object TotalPortfolioValueWithOutCashDisplayBalanceReader :
    Function1<l_2, DisplayBalanceFields> {
  override fun invoke(reader: l_2): DisplayBalanceFields = DisplayBalanceFields.map(reader)
}
