/*
 * Writes an AsMoney_v2 value back out: its typename goes under the first entry of its own FIELDS,
 * then the nested moneyFragment writes itself through its marshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.InvestOverviewDetail
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InvestOverviewDetailMarshaller(val fragment: InvestOverviewDetail.AsMoney_v2) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(InvestOverviewDetail.AsMoney_v2.fields[0], fragment.__typename)
        writer.writeFragment(fragment.fragments.moneyFragment.marshaller())
    }
}
