/*
 * Serializes a ProductSummaryFragment.PriceRef. Its type name goes into the first declared field,
 * and its priceDetails fragment is written through a StatementNodeWriter.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.ProductSummaryFragment
import com.apollographql.apollo.api.internal.ResponseWriter

internal class ReferenceMarshaller(private val reference: ProductSummaryFragment.PriceRef) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProductSummaryFragment.PriceRef.RESPONSE_FIELDS[0], reference.typename)
        // with makes priceDetails the receiver, so the this passed to StatementNodeWriter is that
        // fragment.
        with(reference.fragments.priceDetails) {
            writer.writeFragment(StatementNodeWriter(this))
        }
    }
}
