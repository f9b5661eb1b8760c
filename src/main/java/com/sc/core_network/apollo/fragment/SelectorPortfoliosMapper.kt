/*
 * Turns a list item into a Portfolio by opening it as an object and reading it with
 * SelectorPortfolioReader. SelectorReader performs the same steps inline.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object SelectorPortfoliosMapper : Function1<ResponseReader.ListItemReader,
    DashboardData.Detail> {
  override fun invoke(listItemReader: ResponseReader.ListItemReader): DashboardData.Detail = listItemReader.readObject<DashboardData.Detail> { reader ->
    SelectorPortfolioReader(reader)
    }
}
