/*
 * Writes a dashboard balance's typename, then the nested growthFields fragment through
 * GrowthFieldsRootWriter into the same writer.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.DashboardData
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class GrowthFieldsWriter2(val fragment: DashboardData.Balance) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(DashboardData.Balance.responseFields[0], fragment.typename)
        writer.writeFragment(GrowthFieldsRootWriter(fragment.fragments.growth))
    }
}
