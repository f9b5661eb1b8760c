/*
 * Marshals a DashboardData Summary2 by writing its typename under the first response field and
 * nesting its data fragment through DashboardSummaryWriter.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.DashboardData

class NestedItemWriter(val data: DashboardData.Summary2) : FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.write(DashboardData.Summary2.responseFields[0], data.typename)
        writer.writeFragment(DashboardSummaryWriter(data.fragments.data))
    }
}
