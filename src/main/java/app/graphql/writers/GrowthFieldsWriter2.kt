/*
 * Writes a dashboard balance's typename, then the nested growthFields fragment through
 * GrowthFieldsRootWriter into the same writer.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.DashboardData

class GrowthFieldsWriter2(val fragment: DashboardData.Balance) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.write(DashboardData.Balance.responseFields[0], fragment.typename)
        writer.writeFragment(GrowthFieldsRootWriter(fragment.fragments.growthFields))
    }
}
