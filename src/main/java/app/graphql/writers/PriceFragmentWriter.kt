/*
 * Writes a TotalAssets fragment as typename, title, then the assets object, each under the fields
 * entry with the same index; when assets is absent, null is passed instead of a DescriptorWriter.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.TotalAssets

class PriceFragmentWriter(val fragment: TotalAssets) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.write(TotalAssets.fields[0], fragment.typename)
        writer.write(TotalAssets.fields[1], fragment.title)
        writer.writeObject(TotalAssets.fields[2], fragment.assets?.let { it -> DescriptorWriter(it) })
    }
}
