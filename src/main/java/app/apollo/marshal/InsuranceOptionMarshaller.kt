/*
 * Writes a policy node: its policy id under the first response field, then its insurance fragment
 * through InsuranceMarshaller. ConsentMarshaller uses this class for its third field.
 */
package app.apollo.marshal

import app.graphql.writers.InsuranceMarshaller
import apollo.reader.k_2
import apollo.reader.p_2
import com.sc.feature_portfolio.apollo.PoliciesAfterConsentQuery

class InsuranceOptionMarshaller(val target: PoliciesAfterConsentQuery.PolicyNode): k_2 {

    override fun a(writer: p_2) {
        writer.a(PoliciesAfterConsentQuery.PolicyNode.RESPONSE_FIELDS[0], target.policyId)
        writer.h(InsuranceMarshaller(target.fragments.insurance))
    }
}
