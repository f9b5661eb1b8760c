/*
 * Builds a PolicyMatchQuery.PolicyNode and hands its fragment to InsuranceReader. Both the first
 * response field and the fragment are forced with !!, so a null from either throws
 * NullPointerException.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


object PolicyNodeReader : (ResponseReader) -> PolicyMatchQuery.PolicyNode {
    override fun invoke(reader: ResponseReader): PolicyMatchQuery.PolicyNode {
        return PolicyMatchQuery.PolicyNode(
            reader.readString(PolicyMatchQuery.PolicyNode.responseFields[0])!!,
            PolicyMatchQuery.PolicyNode.PolicyNodeFragments(
                reader.readFragment(PolicyMatchQuery.PolicyNode.PolicyNodeFragments.responseFields[0], InsuranceReader)!!
            )
        )
    }
}
