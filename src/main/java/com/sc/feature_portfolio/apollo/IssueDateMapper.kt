/*
 * Reads an IssueDate from one string field and one fragment, which is parsed by
 * IssueDateFragmentMapper and stored in Fragments.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object IssueDateMapper : (ResponseReader) -> GetWealthLendingAssetDetailsQuery.IssueDate {
    override fun invoke(reader: ResponseReader): GetWealthLendingAssetDetailsQuery.IssueDate {
        // The !! on both reads makes a null string or an absent fragment throw
        // NullPointerException instead of returning an IssueDate.
        return GetWealthLendingAssetDetailsQuery.IssueDate(
            reader.readString(GetWealthLendingAssetDetailsQuery.IssueDate.RESPONSE_FIELDS[0])!!,
            GetWealthLendingAssetDetailsQuery.IssueDate.Fragments(
                reader.readFragment(
                    GetWealthLendingAssetDetailsQuery.IssueDate.Fragments.RESPONSE_FIELDS[0],
                    IssueDateFragmentMapper
                )!!
            )
        )
    }
}
