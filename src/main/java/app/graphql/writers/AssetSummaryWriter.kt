/*
 * Serializes an ItemFragment.AuthorRef. The typename goes out with FIELDS[0], and then the doubly
 * nested author fragment is handed to FragmentWriter.write with the same p_2.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemFragment
import apollo.reader.k_2
import apollo.reader.p_2

class AssetSummaryWriter(private val fragment: ItemFragment.AuthorRef): k_2 {

    override fun a(writer: p_2) {
        writer.a(ItemFragment.AuthorRef.FIELDS[0], fragment.typename)
        val authorFragment = fragment.fragment.fragment
        FragmentWriter.write(authorFragment, authorFragment, writer)
    }
}
