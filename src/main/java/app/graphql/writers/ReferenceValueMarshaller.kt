/*
 * Serializes a ProductSummaryFragment.SkuRef. Its type name goes into the first declared field,
 * and then its skuDetails fragment is handed to FragmentWriter.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.ProductSummaryFragment
import com.apollographql.apollo.api.internal.ResponseWriter

internal class ReferenceValueMarshaller(private val referenceValue: ProductSummaryFragment.SkuRef) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(field = ProductSummaryFragment.SkuRef.RESPONSE_FIELDS[0], value = referenceValue.typename)
        // Inside with, this is skuDetails, so skuDetails is what gets passed as both fragment and
        // root.
        with(referenceValue.fragments.skuDetails) {
            FragmentWriter.write(
                holder = this,
                fragment = this,
                writer
            )
        }
    }
}
