/*
 * Writes the three ProductTagFields entries; a type that fromReader mapped to UNKNOWN__ goes out
 * as UNKNOWN__'s rawValue, not the string that was first read.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class ProductTagWriter(val fragment: ProductTagFields) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProductTagFields.fields[0], fragment.__typename)
        writer.writeString(ProductTagFields.fields[1], fragment.label)
        writer.writeString(ProductTagFields.fields[2], fragment.type.rawValue)
    }
}
