/*
 * Feeds a PolicyDetails fragment to a p_2 writer in fields index order, from 0 to 10. The maturity
 * date is delegated to PolicyDetailsNodeWriter, and the type and category enums are reduced to
 * their raw values.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.PolicyDetails
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class PolicyDetailsFragmentWriter(
    val details: PolicyDetails
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PolicyDetails.fields[0], details.id)
        writer.writeString(PolicyDetails.fields[1], details.policyNumber)
        writer.writeString(PolicyDetails.fields[2], details.policyName)
        writer.writeString(PolicyDetails.fields[3], details.insurer)
        writer.writeString(PolicyDetails.fields[4], details.policyStatus)
        writer.writeObject(
            PolicyDetails.fields[5],
            details.policyMaturityDate?.let { PolicyDetailsNodeWriter(it) }
        )
        // The ?. call passes null to writer.a when type is null, and category below behaves the
        // same way.
        writer.writeString(
            PolicyDetails.fields[6],
            details.type?.rawValue
        )
        writer.writeString(
            PolicyDetails.fields[7],
            details.category?.rawValue
        )
        writer.writeString(PolicyDetails.fields[8], details.productCode)
        writer.writeString(PolicyDetails.fields[9], details.description)
        writer.writeString(PolicyDetails.fields[10], details.currency)
    }
}
