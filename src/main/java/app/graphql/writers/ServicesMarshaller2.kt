/*
 * Writes a Services.BooleanItem as five strings at FIELDS indices 0 to 4 and a boolean at index 5,
 * keeping the order of Services.BooleanItem.fields.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.Services
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ServicesMarshaller2(val fragment: Services.BooleanItem) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Services.BooleanItem.fields[0], fragment.name)
        writer.writeString(Services.BooleanItem.fields[1], fragment.label)
        writer.writeString(Services.BooleanItem.fields[2], fragment.type)
        writer.writeString(Services.BooleanItem.fields[3], fragment.description)
        writer.writeString(Services.BooleanItem.fields[4], fragment.hint)
        // enabled is the only value that is not a string, so it goes through writeBoolean, and the
        // entry at index 5 must describe a boolean field.
        writer.writeBoolean(Services.BooleanItem.fields[5], fragment.enabled)
    }
}
