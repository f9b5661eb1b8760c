/*
 * Serializes a Services.Field. It first writes four scalar strings by position from
 * Services.Field.fields. It then writes up to four optional item variants, each wrapped in its
 * own marshaller only when present.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.Services
import com.apollographql.apollo.api.internal.ResponseWriter

internal class ServicesMarshaller(private val services: Services.Field) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val allFields = Services.Field.fields
        writer.writeString(field = allFields[0], value = services.name)
        writer.writeString(field = allFields[1], value = services.label)
        writer.writeString(field = allFields[2], value = services.type)
        writer.writeString(field = allFields[3], value = services.description)
        // An absent variant yields null from let, and that null is passed to writeFragment as is.
        writer.writeFragment(services.asStringItem?.let { ServicesLinkMarshaller(it) })
        writer.writeFragment(services.asBooleanItem?.let { ServicesMarshaller2(it) })
        writer.writeFragment(services.asStringErrorItem?.let { ServicesMarshaller3(it) })
        // NestedServiceMarshaller lives in the fragment package and is not imported, so it is
        // named in full.
        writer.writeFragment(
            services.asNestedItem?.let { com.sc.core_network.apollo.fragment.NestedServiceMarshaller(it) }
        )
    }
}
