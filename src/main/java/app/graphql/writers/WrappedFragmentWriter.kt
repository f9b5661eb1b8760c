/*
 * Serializes a ProductSummaryFragment collection reference: it writes the typename under the first
 * CollectionRef field, then hands the nested collectionDetails fragment and the writer to
 * FragmentWriter.write.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ProductSummaryFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class WrappedFragmentWriter(val fragment: ProductSummaryFragment.CollectionRef) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProductSummaryFragment.CollectionRef.RESPONSE_FIELDS[0], fragment.typename)
        FragmentWriter.write(fragment.fragments.collectionDetails, fragment.fragments.collectionDetails, writer)
    }
}
