/*
 * Reads the Selector's total portfolio value: a required type name and a required display balance
 * fragment, decoded by TotalPortfolioValueFragmentsDisplayBalanceFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object SelectorTotalPortfolioValueReader : Function1<ResponseReader,
    InvestmentAccountSectionFields.TotalPortfolioValue> {
  override fun invoke(reader: ResponseReader): InvestmentAccountSectionFields.TotalPortfolioValue {
    val __typename = reader.readString(InvestmentAccountSectionFields.TotalPortfolioValue.responseFields[0])!!
    val displayBalanceFields = reader.readFragment<DisplayBalanceFields>(InvestmentAccountSectionFields.TotalPortfolioValue.Fragments.responseFields[0])
        { reader ->
      TotalPortfolioValueFragmentsDisplayBalanceFieldsReader(reader)
    }!!
    // The balance is reachable only through this Fragments holder, in the same way the other
    // fragment readers here wrap their results.
    val totalPortfolioValueFragments: InvestmentAccountSectionFields.TotalPortfolioValue.Fragments =
        InvestmentAccountSectionFields.TotalPortfolioValue.Fragments(displayBalanceFields)

    return InvestmentAccountSectionFields.TotalPortfolioValue(__typename, totalPortfolioValueFragments)
  }
}
