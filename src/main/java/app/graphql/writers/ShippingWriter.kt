/*
 * Writes a search result's typename, then detail through CommentWriter and related through
 * PriceWriter as objects; each absent part passes null in place of its writer.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.SearchResultFragment

class ShippingWriter(val fragment: SearchResultFragment) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.write(SearchResultFragment.fields[0], fragment.typename)
        writer.writeObject(SearchResultFragment.fields[1], fragment.detail?.let { CommentWriter(it) })
        writer.writeObject(SearchResultFragment.fields[2], fragment.related?.let { PriceWriter(it) })
    }
}
