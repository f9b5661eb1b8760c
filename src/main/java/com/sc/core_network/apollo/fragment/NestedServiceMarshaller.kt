/*
 * Writes one Services.AsNestedItem into a p_2 writer, five scalars through a at indices 0 to 4 of
 * Services.AsNestedItem.fields, then subItems through g with AsNestedItemListWriter, so those indices
 * must follow that array's order.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class NestedServiceMarshaller(
    val nestedItem: Services.AsNestedItem
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = Services.AsNestedItem.fields

        writer.writeString(fields[0], nestedItem.name)
        writer.writeString(fields[1], nestedItem.label)
        writer.writeString(fields[2], nestedItem.type)
        writer.writeString(fields[3], nestedItem.description)
        writer.writeString(fields[4], nestedItem.hint)

        writer.writeList(fields[5], nestedItem.subItems, AsNestedItemListWriter)
    }
}
