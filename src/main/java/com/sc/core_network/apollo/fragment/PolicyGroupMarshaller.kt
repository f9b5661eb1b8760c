/*
 * Writes a PolicyGroup into a p_2 writer, the title at index 0 of PolicyGroup.fields and the
 * possibly null items list through PolicyItemWriter at index 1.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class PolicyGroupMarshaller(
    val group: PolicyGroup
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = PolicyGroup.fields

        writer.writeString(fields[0], group.title)

        writer.writeList(
            fields[1],
            group.items,
            PolicyItemWriter
        )
    }
}
