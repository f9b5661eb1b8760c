/*
 * Performs the same mapping as the total-value reader, but as a separate object used for the value
 * without cash.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object TotalPortfolioValueWithOutCashDisplayBalanceReader :
    Function1<ResponseReader, DisplayBalanceFields> {
  override fun invoke(reader: ResponseReader): DisplayBalanceFields = DisplayBalanceFields.map(reader)
}
