/*
 * Writes a CallToActionsFields back out as three strings, using the same FIELDS indices that its
 * map function reads, so the two must change together.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class CallToActionsFieldsMarshaller(val fragment: CallToActionsFields) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CallToActionsFields.FIELDS[0], fragment.__typename)
        writer.writeString(CallToActionsFields.FIELDS[1], fragment.title)
        writer.writeString(CallToActionsFields.FIELDS[2], fragment.url)
    }
}
