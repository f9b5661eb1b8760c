/*
 * Writes a Services value into a p_2 writer: id and name at indices 0 and 1 of Services.fields,
 * then items through ServicesItemWriter at index 2, so that array's order must match.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class ServicesMarshaller(
    val services: Services
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = Services.fields

        writer.writeString(fields[0], services.id)
        writer.writeString(fields[1], services.name)

        writer.writeList(
            fields[2],
            services.items,
            ServicesItemWriter
        )
    }
}
