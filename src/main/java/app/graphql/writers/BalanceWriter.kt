/*
 * Writes a holding balance: its name goes under FIELDS[0], then the fragment in its item goes
 * through GrowthFieldsRootWriter, the writer also used for gain or loss entries.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.HoldingDetail
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class BalanceWriter(@JvmField val fragment: HoldingDetail.Balance): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(HoldingDetail.Balance.FIELDS[0], fragment.__typename)
        writer.writeFragment(GrowthFieldsRootWriter(fragment.fragment.fragment))
    }
}
