/*
 * Writes a ProductInterestFields value as three strings, typename, label and value, under the
 * entries of its FIELDS array at indices 0, 1 and 2.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class ProductInterestFieldsWriter(private val fragment: ProductInterestFields) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProductInterestFields.FIELDS[0], fragment.__typename)
        writer.writeString(ProductInterestFields.FIELDS[1], fragment.label)
        writer.writeString(ProductInterestFields.FIELDS[2], fragment.value)
    }
}
