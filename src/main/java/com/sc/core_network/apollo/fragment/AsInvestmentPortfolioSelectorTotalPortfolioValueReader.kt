/*
 * Builds a TotalPortfolioValue1 from a response object by reading the type name and then the
 * display balance fragment through TotalPortfolioValue1FragmentsDisplayBalanceFieldsReader. The
 * fragment is wrapped in a Fragments holder before the outer value is built, so the balance is
 * reached through that holder.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object AsInvestmentPortfolioSelectorTotalPortfolioValueReader : Function1<ResponseReader,
    InvestmentAccountSectionFields.TotalPortfolioValue1> {
  override fun invoke(reader: ResponseReader): InvestmentAccountSectionFields.TotalPortfolioValue1 {
    // Both reads end in !!, so a null type name or a null fragment throws rather than yielding a
    // partial value.
    val __typename = reader.readString(InvestmentAccountSectionFields.TotalPortfolioValue1.responseFields[0])!!
    val displayBalanceFields = reader.readFragment<DisplayBalanceFields>(InvestmentAccountSectionFields.TotalPortfolioValue1.Fragments.responseFields[0])
        { reader ->
      TotalPortfolioValue1FragmentsDisplayBalanceFieldsReader(reader)
    }!!
    val totalPortfolioValueFragments: InvestmentAccountSectionFields.TotalPortfolioValue1.Fragments =
        InvestmentAccountSectionFields.TotalPortfolioValue1.Fragments(displayBalanceFields)

    return InvestmentAccountSectionFields.TotalPortfolioValue1(__typename,
        totalPortfolioValueFragments)
  }
}
