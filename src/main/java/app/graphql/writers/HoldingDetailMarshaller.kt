/*
 * Serializes an InvestmentProductDetails.Holding. The type name goes into fields[0], and then its
 * holdingDetail fragment is written through HoldingDetailFragmentMarshaller, which is imported
 * from the fragment package.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.HoldingDetailMarshaller as HoldingDetailFragmentMarshaller
import com.sc.core_network.apollo.fragment.InvestmentProductDetails
import com.apollographql.apollo.api.internal.ResponseWriter

internal class HoldingDetailMarshaller(private val holdingDetail: InvestmentProductDetails.Holding) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(InvestmentProductDetails.Holding.fields[0], holdingDetail.typename)
        // Inside with, this is the holdingDetail fragment that is handed to the marshaller.
        with(holdingDetail.fragments.holdingDetail) {
            writer.writeFragment(HoldingDetailFragmentMarshaller(this))
        }
    }
}
