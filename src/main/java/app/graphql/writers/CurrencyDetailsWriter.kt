/*
 * Serializes an ErrorFields fragment. It passes message, type, code and label to the p_2 in that
 * order, each with the FIELDS entry at the matching index, 0 to 3.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ErrorFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class CurrencyDetailsWriter(
        private val fragment: ErrorFields): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ErrorFields.fields[0], fragment.message)
        writer.writeString(ErrorFields.fields[1], fragment.type)
        writer.writeString(ErrorFields.fields[2], fragment.code)
        writer.writeString(ErrorFields.fields[3], fragment.label)
    }
}
