/*
 * Marshals a ProductSummaryFragment: the productId goes under the first field, and productFields,
 * when present, is nested through MpfAccountFieldsMarshaller. A null productFields leaves
 * writeFragment with a null argument.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.MpfAccountFieldsMarshaller
import com.sc.core_network.apollo.fragment.ProductSummaryFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class OptionalFragmentWriter(val fragment: ProductSummaryFragment) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProductSummaryFragment.RESPONSE_FIELDS[0], fragment.productId)
        writer.writeFragment(fragment.productFields?.let { MpfAccountFieldsMarshaller(it) } )
    }
}
