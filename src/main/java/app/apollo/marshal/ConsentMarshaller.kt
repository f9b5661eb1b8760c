/*
 * Writes a consent policy: its number, the raw value of its consent status, and its policy node
 * through an InsuranceOptionMarshaller.
 */
package app.apollo.marshal

import com.sc.feature_portfolio.apollo.PolicyMatchQuery as PoliciesAfterConsentQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ConsentMarshaller(val target: PoliciesAfterConsentQuery.ConsentPolicy): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PoliciesAfterConsentQuery.ConsentPolicy.responseFields[0], target.label)
        // A null consentStatus sends null here, not a raw value.
        writer.writeString(PoliciesAfterConsentQuery.ConsentPolicy.responseFields[1], target.consentStatus?.rawValue)
        // A null policyNode makes the safe call yield null, so c receives null and no marshaller.
        writer.writeObject(PoliciesAfterConsentQuery.ConsentPolicy.responseFields[2], target.policyNode?.run { InsuranceOptionMarshaller(this) })
    }
}
