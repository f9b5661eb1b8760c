/*
 * Writes the three ProductTagFields entries; a type that fromReader mapped to UNKNOWN__ goes out
 * as UNKNOWN__'s rawValue, not the string that was first read.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter

class ProductTagWriter(val fragment: ProductTagFields) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.write(ProductTagFields.fields[0], fragment.__typename)
        writer.write(ProductTagFields.fields[1], fragment.label)
        writer.write(ProductTagFields.fields[2], fragment.type.rawValue)
    }
}
