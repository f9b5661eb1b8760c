/*
 * Writes a Value that may carry a string wrapper, a money variant, or neither. After the typename,
 * both are passed to writeFragment, and an absent variant passes null in place of a marshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.InvestOverviewDetail
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InvestOverviewDetailCMarshaller(val fragment: InvestOverviewDetail.Value) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(InvestOverviewDetail.Value.fields[0], fragment.__typename)
        writer.writeFragment(fragment.asStringWrapper?.let { InvestOverviewDetailBMarshaller(it) })
        writer.writeFragment(fragment.asMoney_v2?.let { InvestOverviewDetailMarshaller(it) })
    }
}
