/*
 * Serializes an ItemFragment.ThumbRef. The typename goes out with FIELDS[0], and then the doubly
 * nested fragment (fragment.fragment.fragment) is passed to FragmentWriterHelper.write along with
 * the same p_2.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AssetClassNestedWriter(private val fragment: ItemFragment.ThumbRef): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ItemFragment.ThumbRef.fields[0], fragment.typename)
        val thumbFragment = fragment.fragment.fragment
        FragmentWriterHelper.write(thumbFragment, thumbFragment, writer)
    }
}
