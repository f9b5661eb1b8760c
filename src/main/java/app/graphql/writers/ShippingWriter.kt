/*
 * Writes a search result's typename, then detail through CommentWriter and related through
 * PriceWriter as objects; each absent part passes null in place of its writer.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.SearchResultFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ShippingWriter(val fragment: SearchResultFragment) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(SearchResultFragment.RESPONSE_FIELDS[0], fragment.__typename)
        writer.writeObject(SearchResultFragment.RESPONSE_FIELDS[1], fragment.detail?.let { CommentWriter(it) })
        writer.writeObject(SearchResultFragment.RESPONSE_FIELDS[2], fragment.related?.let { PriceWriter(it) })
    }
}
