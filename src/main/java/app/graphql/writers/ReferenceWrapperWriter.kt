/*
 * Hands a TransactionsFragment's accountId with RESPONSE_FIELDS[0] to writer.a. It then passes
 * transactions and merchant to writer.h, each wrapped in its marshaller, or null when that
 * property is null.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.TransactionsFragment
import com.sc.core_network.apollo.fragment.TransactionsMarshaller
import apollo.reader.k_2
import apollo.reader.p_2

class ReferenceWrapperWriter(
    val wrapper: TransactionsFragment
) : k_2 {
    override fun a(writer: p_2) {
        writer.a(TransactionsFragment.RESPONSE_FIELDS[0], wrapper.accountId)
        writer.h(wrapper.transactions?.let { TransactionsMarshaller(it) })
        writer.h(wrapper.merchant?.let { SummaryFieldsWriter(it) })
    }
}
