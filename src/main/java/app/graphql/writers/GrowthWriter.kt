/*
 * Writes dashboard data as a typename plus three optional objects: balance through
 * GrowthFieldsWriter2, account through InvestmentSelectorMarshaller and header through
 * DetailPairWriter. Each missing part passes null in place of its writer, and the writes follow
 * responseFields indices 0 to 3.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.DashboardData
import com.sc.core_network.apollo.fragment.InvestmentSelectorMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class GrowthWriter(val fragment: DashboardData) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(DashboardData.responseFields[0], fragment.typename)
        writer.writeObject(DashboardData.responseFields[1], fragment.balance?.let { GrowthFieldsWriter2(it) })
        writer.writeObject(DashboardData.responseFields[2], fragment.account?.let { InvestmentSelectorMarshaller(it) })
        writer.writeObject(DashboardData.responseFields[3], fragment.header?.let { DetailPairWriter(it) })
    }
}
