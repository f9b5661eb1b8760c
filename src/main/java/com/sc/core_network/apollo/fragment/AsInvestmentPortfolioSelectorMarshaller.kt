/*
 * Serializes a Portfolio1 list through a list item writer, as the write-side counterpart of
 * AsInvestmentPortfolioSelectorPortfoliosMapper.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseWriter
import app.graphql.writers.WealthPortfolioWriter3


// Writes every portfolio of the list with the portfolio's own marshaller.
internal object AsInvestmentPortfolioSelectorMarshaller : Function2<List<DashboardData.Holding>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<DashboardData.Holding>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items, and items are written in list order.
    if (value != null) {
      for (_item: DashboardData.Holding in value) {
        listItemWriter.writeObject(WealthPortfolioWriter3(_item))
      }
    }
  }
}
