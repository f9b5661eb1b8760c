/*
 * Marshals a ProductSummaryFragment: the productId goes under the first field, and productFields,
 * when present, is nested through MpfAccountFieldsMarshaller. A null productFields leaves
 * writeFragment with a null argument.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.MpfAccountFieldsMarshaller
import com.sc.core_network.apollo.fragment.ProductSummaryFragment

class OptionalFragmentWriter(val fragment: ProductSummaryFragment) : FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.write(ProductSummaryFragment.fields[0], fragment.productId)
        writer.writeFragment(fragment.productFields?.let { MpfAccountFieldsMarshaller(it) } )
    }
}
