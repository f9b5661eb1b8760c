/*
 * Serializes a GeneralInsurance.GeneralInsuranceItem. itemCode fills the first declared field, and
 * then the policyDetails fragment, reached through policy, is written through
 * PolicyDetailsWriter2.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.GeneralInsuranceData as GeneralInsurance
import com.apollographql.apollo.api.internal.ResponseWriter

internal class PolicyDetailsMarshaller(
    private val policyDetails: GeneralInsurance.GeneralInsuranceItem
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(
            field = GeneralInsurance.GeneralInsuranceItem.FIELDS[0],
            value = policyDetails.itemCode
        )
        writer.writeFragment(PolicyDetailsWriter2(policyDetails.policy.policyDetails))
    }
}
