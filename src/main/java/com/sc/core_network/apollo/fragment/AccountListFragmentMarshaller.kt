/*
 * Writes a DynamicStringValueItemFragment field by field, pairing each property with the FIELDS
 * entry at the same index.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import app.graphql.writers.LeafFragmentMarshaller

class AccountListFragmentMarshaller(val fragment: DynamicStringValueItemFragment) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(DynamicStringValueItemFragment.FIELDS[0], fragment.accountId)
        writer.writeString(DynamicStringValueItemFragment.FIELDS[1], fragment.accountName)
        // The status enum is written as its rawValue string, not as the enum object.
        writer.writeString(DynamicStringValueItemFragment.FIELDS[2], fragment.status.rawValue)
        writer.writeString(DynamicStringValueItemFragment.FIELDS[3], fragment.type)
        writer.writeString(DynamicStringValueItemFragment.FIELDS[4], fragment.note)
        writer.writeString(DynamicStringValueItemFragment.FIELDS[5], fragment.label)
        // When items is null, the safe call skips the loop and no item is written; otherwise each
        // item is written through its own marshaller, in list order.
        writer.writeList(DynamicStringValueItemFragment.FIELDS[6], fragment.items) { values, listItemWriter ->
            values?.forEach { item -> listItemWriter.writeObject(LeafFragmentMarshaller(item)) }
        }
    }
}
