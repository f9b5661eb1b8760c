/*
 * Writes a search result's media entry: the typename goes under field 0, then the image's fragment
 * is wrapped in a PolicyGroupMarshaller and handed to writeFragment for the nested fields.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.PolicyGroupMarshaller
import com.sc.core_network.apollo.fragment.SearchResultFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class SearchResultMediaWriter(@JvmField val fragment: SearchResultFragment.Media): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(SearchResultFragment.Media.RESPONSE_FIELDS[0], fragment.__typename)
        writer.writeFragment(PolicyGroupMarshaller(fragment.image.policyGroup))
    }
}
