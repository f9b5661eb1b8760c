/*
 * Serializes a ProductSummaryFragment collection reference: it writes the typename under the first
 * CollectionRef field, then hands the nested collectionDetails fragment and the writer to
 * FragmentWriter.write.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.ProductSummaryFragment

class WrappedFragmentWriter(val fragment: ProductSummaryFragment.CollectionRef) : FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.write(ProductSummaryFragment.CollectionRef.fields[0], fragment.typename)
        FragmentWriter.write(fragment.fragments.collectionDetails, fragment.fragments.collectionDetails, writer)
    }
}
