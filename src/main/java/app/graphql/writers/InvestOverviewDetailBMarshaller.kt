/*
 * Writes an AsStringWrapper as two plain strings, its typename and value, at FIELDS indices 0 and
 * 1; unlike the AsMoney_v2 writer, it uses no nested fragment.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.InvestOverviewDetail
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InvestOverviewDetailBMarshaller(val fragment: InvestOverviewDetail.AsStringWrapper) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(InvestOverviewDetail.AsStringWrapper.fields[0], fragment.__typename)
        writer.writeString(InvestOverviewDetail.AsStringWrapper.fields[1], fragment.value)
    }
}
