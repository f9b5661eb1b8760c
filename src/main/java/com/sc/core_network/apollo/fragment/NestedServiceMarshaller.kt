/*
 * Writes one Services.NestedItem into a p_2 writer, five scalars through a at indices 0 to 4 of
 * Services.NestedItem.fields, then items through g with NestedItemListWriter, so those indices
 * must follow that array's order.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.k_2
import apollo.reader.p_2

class NestedServiceMarshaller(
    val nestedItem: Services.NestedItem
) : k_2 {
    override fun a(writer: p_2) {
        val fields = Services.NestedItem.fields

        writer.a(fields[0], nestedItem.id)
        writer.a(fields[1], nestedItem.name)
        writer.a(fields[2], nestedItem.type)
        writer.a(fields[3], nestedItem.label)
        writer.a(fields[4], nestedItem.identifier)

        writer.g(fields[5], nestedItem.items, NestedItemListWriter)
    }
}
