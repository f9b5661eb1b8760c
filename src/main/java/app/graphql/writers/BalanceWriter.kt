/*
 * Writes a holding balance: its name goes under FIELDS[0], then the fragment in its item goes
 * through GrowthFieldsRootWriter, the writer also used for gain or loss entries.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.HoldingDetail

class BalanceWriter(@JvmField val fragment: HoldingDetail.Balance): FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(HoldingDetail.Balance.FIELDS[0], fragment.name)
        writer.writeFragment(GrowthFieldsRootWriter(fragment.item.fragment))
    }
}
