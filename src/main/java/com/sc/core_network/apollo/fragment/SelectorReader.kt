/*
 * Reads a Selector field by field in responseFields order: type name, id, total portfolio value
 * and the portfolio list. Each nested object goes to its dedicated reader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object SelectorReader : Function1<ResponseReader, DashboardData.Account2> {
  override fun invoke(reader: ResponseReader): DashboardData.Account2 {
    val __typename = reader.readString(DashboardData.Account2.responseFields[0])!!
    val id = reader.readString(DashboardData.Account2.responseFields[1])!!
    val totalPortfolioValue = reader.readObject<DashboardData.Profile>(DashboardData.Account2.responseFields[2])
        { reader ->
      SelectorTotalPortfolioValueReader(reader)
    }!!
    // readList yields nullable items. The outer !! rejects a missing list, and portfolios.map{
    // it!! } at the return throws on any null item, so a Selector never holds a null portfolio.
    val portfolios = reader.readList<DashboardData.Detail>(DashboardData.Account2.responseFields[3])
        { reader ->
      reader.readObject<DashboardData.Detail>  { reader ->
        SelectorPortfolioReader(reader)
        }
    }!!

    return DashboardData.Account2(__typename, id, totalPortfolioValue, portfolios.map{ it!! })
  }
}
