/*
 * Writes a HoldingFields fragment as three scalars (code, name and title) at indices 0 to 2 of
 * HoldingFields.fields, in that order.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.HoldingFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class  ThreeFieldWriter(val fragment: HoldingFields) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(HoldingFields.FIELDS[0], fragment.code)
        writer.writeString(HoldingFields.FIELDS[1], fragment.name)
        writer.writeString(HoldingFields.FIELDS[2], fragment.title)
    }
}
