/*
 * Feeds a PolicyDetails fragment to a p_2 writer in fields index order, from 0 to 10. The maturity
 * date is delegated to PolicyDetailsNodeWriter, and the type and category enums are reduced to
 * their raw values.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.PolicyDetails
import apollo.reader.k_2
import apollo.reader.p_2

class PolicyDetailsFragmentWriter(
    val details: PolicyDetails
) : k_2 {
    override fun a(writer: p_2) {
        writer.a(PolicyDetails.fields[0], details.typename)
        writer.a(PolicyDetails.fields[1], details.policyNumber)
        writer.a(PolicyDetails.fields[2], details.policyName)
        writer.a(PolicyDetails.fields[3], details.insurer)
        writer.a(PolicyDetails.fields[4], details.policyStatus)
        writer.c(
            PolicyDetails.fields[5],
            details.policyMaturityDate?.let { PolicyDetailsNodeWriter(it) }
        )
        // The ?. call passes null to writer.a when type is null, and category below behaves the
        // same way.
        writer.a(
            PolicyDetails.fields[6],
            details.type?.rawValue
        )
        writer.a(
            PolicyDetails.fields[7],
            details.category?.rawValue
        )
        writer.a(PolicyDetails.fields[8], details.productCode)
        writer.a(PolicyDetails.fields[9], details.description)
        writer.a(PolicyDetails.fields[10], details.currency)
    }
}
