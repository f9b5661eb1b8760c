/*
 * Serializes an ItemFragment.AuthorRef. The typename goes out with FIELDS[0], and then the doubly
 * nested author fragment is handed to FragmentWriter.write with the same p_2.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AssetSummaryWriter(private val fragment: ItemFragment.AuthorRef): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ItemFragment.AuthorRef.fields[0], fragment.typename)
        val authorFragment = fragment.fragment.fragment
        FragmentWriter.write(authorFragment, authorFragment, writer)
    }
}
