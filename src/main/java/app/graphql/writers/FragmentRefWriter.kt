/*
 * Hands a CreatorRef's typename with fields[0] to writer.a, then passes ref.fragment.fragment as
 * both leading arguments, along with the same writer, to FragmentWriterHelper.marshal.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemFragment.CreatorRef
import apollo.reader.k_2
import apollo.reader.p_2

class FragmentRefWriter(
    val ref: CreatorRef
) : k_2 {
    override fun a(writer: p_2) {
        writer.a(CreatorRef.fields[0], ref.typename)
        FragmentWriterHelper.marshal(
            ref.fragment.fragment,
            ref.fragment.fragment,
            writer
        )
    }
}
