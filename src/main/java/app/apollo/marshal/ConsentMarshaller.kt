/*
 * Writes a consent policy: its number, the raw value of its consent status, and its policy node
 * through an InsuranceOptionMarshaller.
 */
package app.apollo.marshal

import apollo.reader.k_2
import apollo.reader.p_2
import com.sc.feature_portfolio.apollo.PoliciesAfterConsentQuery

class ConsentMarshaller(val target: PoliciesAfterConsentQuery.ConsentPolicy): k_2 {
    override fun a(writer: p_2) {
        writer.a(PoliciesAfterConsentQuery.ConsentPolicy.RESPONSE_FIELDS[0], target.policyNumber)
        // A null consentStatus sends null here, not a raw value.
        writer.a(PoliciesAfterConsentQuery.ConsentPolicy.RESPONSE_FIELDS[1], target.consentStatus?.rawValue)
        // A null policyNode makes the safe call yield null, so c receives null and no marshaller.
        writer.c(PoliciesAfterConsentQuery.ConsentPolicy.RESPONSE_FIELDS[2], target.policyNode?.run { InsuranceOptionMarshaller(this) })
    }
}
