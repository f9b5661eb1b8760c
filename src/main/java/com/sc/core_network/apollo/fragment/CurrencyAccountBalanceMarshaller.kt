/*
 * Writes a AccountFragment2.Eligibility into a response, pairing each of its nine
 * values with the FIELDS entry at the same index, so reordering either side misaligns names and
 * values.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.FragmentItemWriter
import app.graphql.writers.QuoteSummaryMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class CurrencyAccountBalanceMarshaller(val balance: AccountFragment2.Eligibility) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = AccountFragment2.Eligibility.RESPONSE_FIELDS
        writer.writeString(fields[0], balance.__typename)
        // Product and owner are wrapped in new writer objects on every call rather than being
        // written directly.
        writer.writeObject(fields[1], QuoteSummaryMarshaller(balance.product))
        writer.writeObject(fields[2], FragmentItemWriter(balance.owner))
        // The enum is written as its rawValue string.
        writer.writeString(fields[3], balance.overdraftType.rawValue)
        writer.writeBoolean(fields[4], balance.enabled)
        writer.writeBoolean(fields[5], balance.visible)
        writer.writeString(fields[6], balance.label)
        writer.writeString(fields[7], balance.code)
        writer.writeList(fields[8], balance.roles) { value, listItemWriter -> value?.forEach { listItemWriter.writeString(it?.rawValue) } }
    }

}
