/*
 * Reads a Selector field by field in responseFields order: type name, id, total portfolio value
 * and the portfolio list. Each nested object goes to its dedicated reader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object SelectorReader : Function1<ResponseReader, InvestmentAccountSectionFields.Selector> {
  override fun invoke(reader: ResponseReader): InvestmentAccountSectionFields.Selector {
    val __typename = reader.readString(InvestmentAccountSectionFields.Selector.responseFields[0])!!
    val id = reader.readString(InvestmentAccountSectionFields.Selector.responseFields[1])!!
    val totalPortfolioValue = reader.readObject<InvestmentAccountSectionFields.TotalPortfolioValue>(InvestmentAccountSectionFields.Selector.responseFields[2])
        { reader ->
      SelectorTotalPortfolioValueReader(reader)
    }!!
    // readList yields nullable items. The outer !! rejects a missing list, and portfolios.map{
    // it!! } at the return throws on any null item, so a Selector never holds a null portfolio.
    val portfolios = reader.readList<InvestmentAccountSectionFields.Portfolio>(InvestmentAccountSectionFields.Selector.responseFields[3])
        { reader ->
      reader.readObject<InvestmentAccountSectionFields.Portfolio>  { reader ->
        SelectorPortfolioReader(reader)
        }
    }!!

    return InvestmentAccountSectionFields.Selector(__typename, id, totalPortfolioValue, portfolios.map{ it!! })
  }
}
