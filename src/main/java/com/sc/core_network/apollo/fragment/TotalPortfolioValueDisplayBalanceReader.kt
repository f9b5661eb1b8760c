/*
 * Exposes DisplayBalanceFields.map as a reader function for the display balance of the total
 * portfolio value.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object TotalPortfolioValueDisplayBalanceReader : Function1<ResponseReader, DisplayBalanceFields> {
  override
  fun invoke(reader: ResponseReader): DisplayBalanceFields = DisplayBalanceFields.map(reader)
}
