/*
 * Lets SelectorTotalPortfolioValueReader pass DisplayBalanceFields.map to readFragment as a
 * function value.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object TotalPortfolioValueFragmentsDisplayBalanceFieldsReader : Function1<ResponseReader,
    DisplayBalanceFields> {
  override fun invoke(reader: ResponseReader): DisplayBalanceFields = DisplayBalanceFields.map(reader)
}
