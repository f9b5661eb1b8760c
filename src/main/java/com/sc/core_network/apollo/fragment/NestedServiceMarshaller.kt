/*
 * Writes one Services.NestedItem into a p_2 writer, five scalars through a at indices 0 to 4 of
 * Services.NestedItem.fields, then items through g with NestedItemListWriter, so those indices
 * must follow that array's order.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class NestedServiceMarshaller(
    val nestedItem: Services.NestedItem
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = Services.NestedItem.fields

        writer.writeString(fields[0], nestedItem.id)
        writer.writeString(fields[1], nestedItem.name)
        writer.writeString(fields[2], nestedItem.type)
        writer.writeString(fields[3], nestedItem.label)
        writer.writeString(fields[4], nestedItem.identifier)

        writer.writeList(fields[5], nestedItem.items, NestedItemListWriter)
    }
}
