/*
 * PolicyDetailsFragmentWriter builds this only for a non-null maturity date. It hands the typename
 * with fields[0] to writer.a, then gives dateFields and the writer to
 * FragmentWriterHelper.marshal.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.PolicyDetails.PolicyMaturityDate
import apollo.reader.k_2
import apollo.reader.p_2

class PolicyDetailsNodeWriter(
    val node: PolicyMaturityDate
) : k_2 {
    override fun a(writer: p_2) {
        writer.a(PolicyMaturityDate.fields[0], node.typename)
        FragmentWriterHelper.marshal(
            node.fragments.dateFields,
            node.fragments.dateFields,
            writer
        )
    }
}
