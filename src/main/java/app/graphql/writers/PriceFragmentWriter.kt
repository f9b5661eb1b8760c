/*
 * Writes a TotalAssets fragment as typename, title, then the assets object, each under the fields
 * entry with the same index; when assets is absent, null is passed instead of a DescriptorWriter.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.TotalAssets
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class PriceFragmentWriter(val fragment: TotalAssets) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(TotalAssets.FIELDS[0], fragment.__typename)
        writer.writeString(TotalAssets.FIELDS[1], fragment.title)
        writer.writeObject(TotalAssets.FIELDS[2], fragment.assets?.let { it -> DescriptorWriter(it) })
    }
}
