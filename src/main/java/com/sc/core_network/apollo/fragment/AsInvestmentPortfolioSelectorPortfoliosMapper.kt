/*
 * Adapts the Portfolio1 reader to list items: each item is opened as an object and handed to
 * AsInvestmentPortfolioSelectorPortfolioReader, so one call yields exactly one portfolio.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object AsInvestmentPortfolioSelectorPortfoliosMapper : Function1<ResponseReader.ListItemReader,
    DashboardData.Holding> {
  override fun invoke(listItemReader: ResponseReader.ListItemReader): DashboardData.Holding = listItemReader.readObject<DashboardData.Holding> { reader ->
    AsInvestmentPortfolioSelectorPortfolioReader(reader)
    }
}
