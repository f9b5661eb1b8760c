/*
 * Hands a SponsorRef's typename with fields[0] to writer.a, then passes ref.fragment.fragment
 * twice, along with the writer, to FragmentWriter.marshal.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemFragment.SponsorRef
import apollo.reader.k_2
import apollo.reader.p_2

class NodeRefWriter(
    val ref: SponsorRef
) : k_2 {
    override fun a(writer: p_2) {
        writer.a(SponsorRef.fields[0], ref.typename)
        FragmentWriter.marshal(
            ref.fragment.fragment,
            ref.fragment.fragment,
            writer
        )
    }
}
