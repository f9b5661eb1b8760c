/*
 * Builds one Portfolio1 from a response object. It reads the type name, then decodes the wealth
 * portfolio fragment through Portfolio1FragmentsWealthPortfolioFieldsReader and wraps that
 * fragment in Portfolio1.Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object AsInvestmentPortfolioSelectorPortfolioReader : Function1<ResponseReader, InvestmentAccountSectionFields.Portfolio1> {
  override fun invoke(reader: ResponseReader): InvestmentAccountSectionFields.Portfolio1 {
    val __typename = reader.readString(InvestmentAccountSectionFields.Portfolio1.responseFields[0])!!
    // The trailing !! makes a missing fragment throw NullPointerException instead of producing a
    // portfolio with no data.
    val wealthPortfolio = reader.readFragment<WealthPortfolioFields>(InvestmentAccountSectionFields.Portfolio1.Fragments.responseFields[0])
        { reader ->
      Portfolio1FragmentsWealthPortfolioFieldsReader(reader)
    }!!
    val portfolioFragments: InvestmentAccountSectionFields.Portfolio1.Fragments =
        InvestmentAccountSectionFields.Portfolio1.Fragments(wealthPortfolio)

    return InvestmentAccountSectionFields.Portfolio1(__typename, portfolioFragments)
  }
}
