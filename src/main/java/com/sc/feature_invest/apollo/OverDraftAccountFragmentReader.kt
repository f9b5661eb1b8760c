/*
 * Builds an OverDraftAccountFragment from four string fields, read by position from
 * OverDraftAccountFragment.FIELDS. OverdraftAccountReader uses it as its fragment reader.
 */
package com.sc.feature_invest.apollo

import app.graphql.writers.OverDraftAccountFragment
import com.apollographql.apollo.api.internal.ResponseReader

object OverDraftAccountFragmentReader :
        Function1<ResponseReader, OverDraftAccountFragment> {
    override fun invoke(responseReader: ResponseReader): OverDraftAccountFragment {
        val __responseFields = OverDraftAccountFragment.FIELDS
        // Only the typename at index 0 is required; the values at indexes 1 to 3 may be null and
        // are passed through as read.
        val typename: String =
                responseReader.readString(__responseFields[0])!!
        val accountType: String? =
                responseReader.readString(__responseFields[1])
        val id: String? =
                responseReader.readString(__responseFields[2])
        val name: String? =
                responseReader.readString(__responseFields[3])
        return OverDraftAccountFragment(
                __typename = typename,
                accountNumber = accountType,
                overdraftNumber = id,
                currencyCode = name,
        )
    }
}
