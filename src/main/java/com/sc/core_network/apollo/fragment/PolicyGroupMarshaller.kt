/*
 * Writes a PolicyGroup into a p_2 writer, the title at index 0 of PolicyGroup.fields and the
 * possibly null items list through PolicyItemWriter at index 1.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.k_2
import apollo.reader.p_2

class PolicyGroupMarshaller(
    val group: PolicyGroup
) : k_2 {
    override fun a(writer: p_2) {
        val fields = PolicyGroup.fields

        writer.a(fields[0], group.title)

        writer.g(
            fields[1],
            group.items,
            PolicyItemWriter
        )
    }
}
