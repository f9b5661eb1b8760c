/*
 * Delegates to WealthPortfolioFields.decode for the Portfolio1 items read by
 * AsInvestmentPortfolioSelectorPortfolioReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object Portfolio1FragmentsWealthPortfolioFieldsReader : Function1<ResponseReader,
    WealthPortfolioFields> {
  override fun invoke(reader: ResponseReader): WealthPortfolioFields = WealthPortfolioFields(reader)
}
