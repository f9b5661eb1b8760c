/*
 * Serializes Portfolio values through a list item writer, as the write-side counterpart of
 * SelectorPortfoliosMapper.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseWriter
import app.graphql.writers.WealthPortfolioWriter2


// Writes every portfolio of the list with the portfolio's own marshaller.
internal object SelectorMarshaller : Function2<List<DashboardData.Detail>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<DashboardData.Detail>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list produces no writes, and items are written in list order.
    if (value != null) {
      for (_item: DashboardData.Detail in value) {
        listItemWriter.writeObject(WealthPortfolioWriter2(_item))
      }
    }
  }
}
