/*
 * Flattens a LinkedAccountFields fragment into the writer as five scalars (code, name, title,
 * subtitle and footer), each written at the matching index of LinkedAccountFields.fields, so the
 * descriptor array order must stay in step.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.LinkedAccountFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class PriceFieldsWriter(val fragment: LinkedAccountFields) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(LinkedAccountFields.fields[0], fragment.code)
        writer.writeString(LinkedAccountFields.fields[1], fragment.name)
        writer.writeString(LinkedAccountFields.fields[2], fragment.title)
        writer.writeString(LinkedAccountFields.fields[3], fragment.subtitle)
        writer.writeString(LinkedAccountFields.fields[4], fragment.footer)
    }
}
