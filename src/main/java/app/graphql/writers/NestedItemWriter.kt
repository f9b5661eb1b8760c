/*
 * Marshals a DashboardData Summary2 by writing its typename under the first response field and
 * nesting its data fragment through DashboardSummaryWriter.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.DashboardData
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class NestedItemWriter(val data: DashboardData.Summary2) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(DashboardData.Summary2.responseFields[0], data.typename)
        writer.writeFragment(OptionalFieldsWriter(data.fragments.data))
    }
}
