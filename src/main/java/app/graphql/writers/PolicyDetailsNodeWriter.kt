/*
 * PolicyDetailsFragmentWriter builds this only for a non-null maturity date. It hands the typename
 * with fields[0] to writer.a, then gives dateFields and the writer to
 * FragmentWriterHelper.marshal.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.PolicyDetails.PolicyMaturityDate
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class PolicyDetailsNodeWriter(
    val node: PolicyMaturityDate
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PolicyMaturityDate.fields[0], node.typename)
        FragmentWriterHelper.marshal(
            node.fragments.dateFields,
            node.fragments.dateFields,
            writer
        )
    }
}
