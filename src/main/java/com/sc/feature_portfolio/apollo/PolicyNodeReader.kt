/*
 * Builds a PolicyMatchQuery.Insurance and hands its fragment to InsuranceReader. Both the first
 * response field and the fragment are forced with !!, so a null from either throws
 * NullPointerException.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


object PolicyNodeReader : (ResponseReader) -> PolicyMatchQuery.Insurance {
    override fun invoke(reader: ResponseReader): PolicyMatchQuery.Insurance {
        return PolicyMatchQuery.Insurance(
            reader.readString(PolicyMatchQuery.Insurance.responseFields[0])!!,
            PolicyMatchQuery.Insurance.Fragments(
                reader.readFragment(PolicyMatchQuery.Insurance.Fragments.responseFields[0], InsuranceReader)!!
            )
        )
    }
}
