/*
 * Writes a search result publisher: the typename goes under field 0, then the fragment behind
 * publisherRef goes through OptionalFieldsWriter, the same way the owner entry is written.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.SearchResultFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class SearchResultPublisherWriter(@JvmField val fragment: SearchResultFragment.Publisher): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(SearchResultFragment.Publisher.RESPONSE_FIELDS[0], fragment.__typename)
        writer.writeFragment(OptionalFieldsWriter(fragment.publisherRef.ngWealthErrorFields))
    }
}
