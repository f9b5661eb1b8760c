/*
 * Builds one Portfolio for a Selector. It reads the type name, decodes the wealth portfolio
 * fragment via PortfolioFragmentsWealthPortfolioFieldsReader and wraps it in Portfolio.Fragments.
 * Both values are required and throw through !! when null.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object SelectorPortfolioReader : Function1<ResponseReader, InvestmentAccountSectionFields.Portfolio> {
  override fun invoke(reader: ResponseReader): InvestmentAccountSectionFields.Portfolio {
    val __typename = reader.readString(InvestmentAccountSectionFields.Portfolio.responseFields[0])!!
    val wealthPortfolio = reader.readFragment<WealthPortfolioFields>(InvestmentAccountSectionFields.Portfolio.Fragments.responseFields[0])
        { reader ->
      PortfolioFragmentsWealthPortfolioFieldsReader(reader)
    }!!
    val selectorPortfolioFragments: InvestmentAccountSectionFields.Portfolio.Fragments =
        InvestmentAccountSectionFields.Portfolio.Fragments(wealthPortfolio)

    return InvestmentAccountSectionFields.Portfolio(__typename, selectorPortfolioFragments)
  }
}
