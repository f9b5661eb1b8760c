/*
 * Writes a policy node: its policy id under the first response field, then its insurance fragment
 * through InsuranceMarshaller. ConsentMarshaller uses this class for its third field.
 */
package app.apollo.marshal

import app.graphql.writers.InsuranceMarshaller
import com.sc.feature_portfolio.apollo.PolicyMatchQuery as PoliciesAfterConsentQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InsuranceOptionMarshaller(val target: PoliciesAfterConsentQuery.PolicyNode): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PoliciesAfterConsentQuery.PolicyNode.responseFields[0], target.label)
        writer.writeFragment(InsuranceMarshaller(target.fragments.insurance))
    }
}
