/*
 * Writes a Services value into a p_2 writer: id and name at indices 0 and 1 of Services.fields,
 * then items through ServicesItemWriter at index 2, so that array's order must match.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.k_2
import apollo.reader.p_2

class ServicesMarshaller(
    val services: Services
) : k_2 {
    override fun a(writer: p_2) {
        val fields = Services.fields

        writer.a(fields[0], services.id)
        writer.a(fields[1], services.name)

        writer.g(
            fields[2],
            services.items,
            ServicesItemWriter
        )
    }
}
