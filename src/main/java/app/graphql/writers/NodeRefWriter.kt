/*
 * Hands a SponsorRef's typename with fields[0] to writer.a, then passes ref.fragment.fragment
 * twice, along with the writer, to FragmentWriter.marshal.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemFragment.SponsorRef
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class NodeRefWriter(
    val ref: SponsorRef
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(SponsorRef.fields[0], ref.typename)
        FragmentWriter.marshal(
            ref.fragment.fragment,
            ref.fragment.fragment,
            writer
        )
    }
}
