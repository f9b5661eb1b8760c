/*
 * Writes a HoldingFields fragment as three scalars (code, name and title) at indices 0 to 2 of
 * HoldingFields.fields, in that order.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.HoldingFields

class  ThreeFieldWriter(val fragment: HoldingFields) : FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.write(HoldingFields.fields[0], fragment.code)
        writer.write(HoldingFields.fields[1], fragment.name)
        writer.write(HoldingFields.fields[2], fragment.title)
    }
}
