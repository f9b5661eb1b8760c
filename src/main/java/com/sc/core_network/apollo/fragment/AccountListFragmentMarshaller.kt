/*
 * Writes a DynamicStringValueItemFragment field by field, pairing each property with the FIELDS
 * entry at the same index.
 */
package com.sc.core_network.apollo.fragment

class AccountListFragmentMarshaller(val fragment: DynamicStringValueItemFragment) : q7.k_2 {
    override fun a(writer: q7.p_2) {
        writer.a(DynamicStringValueItemFragment.FIELDS[0], fragment.accountId)
        writer.a(DynamicStringValueItemFragment.FIELDS[1], fragment.accountName)
        // The status enum is written as its rawValue string, not as the enum object.
        writer.a(DynamicStringValueItemFragment.FIELDS[2], fragment.status.rawValue)
        writer.a(DynamicStringValueItemFragment.FIELDS[3], fragment.type)
        writer.a(DynamicStringValueItemFragment.FIELDS[4], fragment.note)
        writer.a(DynamicStringValueItemFragment.FIELDS[5], fragment.label)
        // When items is null, the safe call skips the loop and no item is written; otherwise each
        // item is written through its own marshaller, in list order.
        writer.g(DynamicStringValueItemFragment.FIELDS[6], fragment.items) { values, listItemWriter ->
            values?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
        }
    }
}
