/*
 * Builds Data by reading responseFields[0] and handing the nested reader to ConsentPolicyReader. A
 * null result stays null because the field is optional.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PoliciesAfterConsentMapper : ResponseFieldMapper<PolicyMatchQuery.Data> {

    override fun map(reader: ResponseReader): PolicyMatchQuery.Data {
        return PolicyMatchQuery.Data(
            getPoliciesAfterConsent = reader.readObject(
                PolicyMatchQuery.Data.responseFields[0]
            ) {
                ConsentPolicyReader.invoke(it)
            }
        )
    }
}
