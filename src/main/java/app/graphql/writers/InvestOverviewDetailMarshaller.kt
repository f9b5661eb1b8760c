/*
 * Writes an AsMoney_v2 value back out: its typename goes under the first entry of its own FIELDS,
 * then the nested moneyFragment writes itself through its marshaller.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.InvestOverviewDetail

class InvestOverviewDetailMarshaller(val fragment: InvestOverviewDetail.AsMoney_v2) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(InvestOverviewDetail.AsMoney_v2.FIELDS[0], fragment.__typename)
        writer.writeFragment(fragment.fragments.moneyFragment.marshaller())
    }
}
