/*
 * Writes a Services value into a p_2 writer: name and description at indices 0 and 1 of
 * Services.responseFields, then fields through ServicesFieldListWriter at index 2, so that array's order must match.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class ServicesMarshaller(
    val services: Services
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = Services.responseFields

        writer.writeString(fields[0], services.name)
        writer.writeString(fields[1], services.description)

        writer.writeList(
            fields[2],
            services.fields,
            ServicesFieldListWriter
        )
    }
}
