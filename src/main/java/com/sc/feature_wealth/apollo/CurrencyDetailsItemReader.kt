/*
 * Builds a CurrencyDetailsItem from a response reader. It reads __typename first, then the only
 * fragment field with InvestmentCurrencyDetailsReader, and wraps the result in Fragments.
 */
package com.sc.feature_wealth.apollo

import com.sc.core_network.apollo.fragment.InvestmentCurrencyDetails
import com.apollographql.apollo.api.internal.ResponseReader

internal object CurrencyDetailsItemReader : Function1<ResponseReader, GetInvestmentCurrencyDetailsQuery.CurrencyDetailsItem> {
  public override fun invoke(responseReader: ResponseReader): GetInvestmentCurrencyDetailsQuery.CurrencyDetailsItem {
    val __typename = responseReader.readString(GetInvestmentCurrencyDetailsQuery.CurrencyDetailsItem.RESPONSE_FIELDS[0])!!
    // The fragment is required, so a null result throws NullPointerException, just as a missing
    // typename does on the line above.
    val currencyDetails: InvestmentCurrencyDetails = responseReader.readFragment(
        GetInvestmentCurrencyDetailsQuery.CurrencyDetailsItem.CurrencyFragments.RESPONSE_FIELDS[0],
        InvestmentCurrencyDetailsReader)!!
    return GetInvestmentCurrencyDetailsQuery.CurrencyDetailsItem(__typename,
        GetInvestmentCurrencyDetailsQuery.CurrencyDetailsItem.CurrencyFragments(currencyDetails))
  }
}
