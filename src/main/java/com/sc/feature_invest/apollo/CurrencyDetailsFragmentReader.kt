/*
 * Builds a CurrencyDetailsFragment from a response reader by reading four string fields in the
 * order of CurrencyDetailsFragment.FIELDS, and serves as the fragment reader that
 * CurrencyDetailReader passes to readFragment.
 */
package com.sc.feature_invest.apollo

import app.graphql.writers.CurrencyDetailsFragment
import com.apollographql.apollo.api.internal.ResponseReader

object CurrencyDetailsFragmentReader :
        Function1<ResponseReader, CurrencyDetailsFragment> {
    override fun invoke(responseReader: ResponseReader): CurrencyDetailsFragment {
        val __responseFields = CurrencyDetailsFragment.FIELDS
        // Only the typename is required: if it reads as null, !! throws NullPointerException,
        // while currency and both amounts stay nullable.
        val typename: String =
                responseReader.readString(__responseFields[0])!!
        val currency: String? =
                responseReader.readString(__responseFields[1])
        val availableAmount: String? =
                responseReader.readString(__responseFields[2])
        val availableLineLimit: String? =
                responseReader.readString(__responseFields[3])
        return CurrencyDetailsFragment(typename, currency, availableAmount, availableLineLimit)
    }
}
