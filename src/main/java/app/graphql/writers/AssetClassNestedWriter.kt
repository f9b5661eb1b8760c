/*
 * Serializes an ItemFragment.ThumbRef. The typename goes out with FIELDS[0], and then the doubly
 * nested fragment (fragment.fragment.fragment) is passed to FragmentWriterHelper.write along with
 * the same p_2.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemFragment
import apollo.reader.k_2
import apollo.reader.p_2

class AssetClassNestedWriter(private val fragment: ItemFragment.ThumbRef): k_2 {

    override fun a(writer: p_2) {
        writer.a(ItemFragment.ThumbRef.FIELDS[0], fragment.typename)
        val thumbFragment = fragment.fragment.fragment
        FragmentWriterHelper.write(thumbFragment, thumbFragment, writer)
    }
}
