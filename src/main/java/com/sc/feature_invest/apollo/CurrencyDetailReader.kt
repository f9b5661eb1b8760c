/*
 * Reads one CurrencyDetail element: its typename from CurrencyDetail.fields, then the currency
 * fragment through CurrencyDetailsFragmentReader, which is wrapped in CurrencyDetail.AccountFragments.
 */
package com.sc.feature_invest.apollo

import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery.Account2 as CurrencyDetail
import app.graphql.writers.CurrencyDetailsFragment
import com.apollographql.apollo.api.internal.ResponseReader

object CurrencyDetailReader :
        Function1<ResponseReader, CurrencyDetail> {
    override fun invoke(responseReader: ResponseReader): CurrencyDetail {
        val typename: String =
                responseReader.readString(CurrencyDetail.fields[0])!!
        // The fragment is required, so a null result throws NullPointerException.
        val currencyDetailsFragment: CurrencyDetailsFragment =
                responseReader.readFragment(CurrencyDetail.AccountFragments.fields[0], CurrencyDetailsFragmentReader)!!
        return CurrencyDetail(typename, CurrencyDetail.AccountFragments(currencyDetailsFragment))
    }
}
