/*
 * Builds a GetPoliciesAfterConsent from a response reader, taking the first three responseFields
 * entries in order and handing the third to PolicyNodeReader.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.type.ConsentAcceptanceStatus
import com.sc.feature_portfolio.apollo.PolicyMatchQuery.ConsentPolicy as GetPoliciesAfterConsent
import com.apollographql.apollo.api.internal.ResponseReader

object ConsentPolicyReader : (ResponseReader) -> GetPoliciesAfterConsent {
    override fun invoke(reader: ResponseReader): GetPoliciesAfterConsent {
        return GetPoliciesAfterConsent(
            reader.readString(GetPoliciesAfterConsent.responseFields[0])!!,
            reader.readString(GetPoliciesAfterConsent.responseFields[1])?.let { value ->
                ConsentAcceptanceStatus.values().find { it.rawValue == value } ?: ConsentAcceptanceStatus.UNKNOWN__
            },
            reader.readObject(GetPoliciesAfterConsent.responseFields[2], PolicyNodeReader)
        )
    }
}
