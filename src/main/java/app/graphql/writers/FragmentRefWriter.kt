/*
 * Hands a CreatorRef's typename with fields[0] to writer.a, then passes ref.fragment.fragment as
 * both leading arguments, along with the same writer, to FragmentWriterHelper.marshal.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemFragment.CreatorRef
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class FragmentRefWriter(
    val ref: CreatorRef
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CreatorRef.fields[0], ref.typename)
        FragmentWriterHelper.marshal(
            ref.fragment.fragment,
            ref.fragment.fragment,
            writer
        )
    }
}
