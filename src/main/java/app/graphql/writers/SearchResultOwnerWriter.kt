/*
 * Writes a search result owner: the typename goes under field 0, then the fragment behind ownerRef
 * goes through OptionalFieldsWriter, which writes code, name and title.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.SearchResultFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class SearchResultOwnerWriter(@JvmField val fragment: SearchResultFragment.Owner): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(SearchResultFragment.Owner.RESPONSE_FIELDS[0], fragment.__typename)
        writer.writeFragment(OptionalFieldsWriter(fragment.ownerRef.ngWealthErrorFields))
    }
}
