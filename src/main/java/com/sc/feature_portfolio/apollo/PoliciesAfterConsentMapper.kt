/*
 * Builds Data by reading responseFields[0] and handing the nested reader to ConsentPolicyReader. A
 * null result stays null because the field is optional.
 */
package com.sc.feature_portfolio.apollo

class PoliciesAfterConsentMapper : q7.j_2<PolicyMatchQuery.Data> {

    override fun a(reader: q7.l_2): PolicyMatchQuery.Data {
        return PolicyMatchQuery.Data(
            getPoliciesAfterConsent = reader.d(
                PolicyMatchQuery.Data.responseFields[0]
            ) {
                ConsentPolicyReader.map(it)
            }
        )
    }
}
