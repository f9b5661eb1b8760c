/*
 * Serializes an ErrorDetailFields fragment. message, type, code and label go to the p_2 in that
 * order, each with the FIELDS entry at the same index.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ErrorDetailFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AccountFragmentWriter2(private val fragment: ErrorDetailFields): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ErrorDetailFields.fields[0], fragment.message)
        writer.writeString(ErrorDetailFields.fields[1], fragment.type)
        writer.writeString(ErrorDetailFields.fields[2], fragment.code)
        writer.writeString(ErrorDetailFields.fields[3], fragment.label)
    }

}
