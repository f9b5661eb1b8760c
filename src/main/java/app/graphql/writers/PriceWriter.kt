/*
 * Writes a related search result. Its typename comes first, then up to two inline fragments: the
 * related item through ReferenceWriter and the related ref through RelatedRefWriter.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.SearchResultFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class PriceWriter(private val fragment: SearchResultFragment.Related) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(SearchResultFragment.Related.RESPONSE_FIELDS[0], fragment.__typename)
        // If a part is absent, null is passed in place of a writer.
        writer.writeFragment(fragment.relatedItem?.let { ReferenceWriter(it) })
        writer.writeFragment(fragment.relatedRef?.let { SearchResultPublisherWriter(it) })
    }
}
