/*
 * Delegates to DisplayBalanceFields.map for
 * AsInvestmentPortfolioSelectorTotalPortfolioValueReader's fragment read.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object TotalPortfolioValue1FragmentsDisplayBalanceFieldsReader : Function1<ResponseReader,
    DisplayBalanceFields> {
  override fun invoke(reader: ResponseReader): DisplayBalanceFields = DisplayBalanceFields.map(reader)
}
