/*
 * Builds a GetPoliciesAfterConsent from a response reader, taking the first three responseFields
 * entries in order and handing the third to PolicyNodeReader.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.type.ConsentAcceptanceStatus
import com.sc.feature_portfolio.apollo.PolicyMatchQuery.GetPoliciesAfterConsent
import apollo.reader.l_2

object ConsentPolicyReader : (l_2) -> GetPoliciesAfterConsent {
    override fun invoke(reader: l_2): GetPoliciesAfterConsent {
        return GetPoliciesAfterConsent(
            reader.f(GetPoliciesAfterConsent.responseFields[0])!!,
            reader.f(GetPoliciesAfterConsent.responseFields[1])?.let { value ->
                ConsentAcceptanceStatus.values().find { it.rawValue == value } ?: ConsentAcceptanceStatus.UNKNOWN__
            },
            reader.d(GetPoliciesAfterConsent.responseFields[2], PolicyNodeReader)
        )
    }
}
