/*
 * Hands a TransactionsFragment's accountId with RESPONSE_FIELDS[0] to writer.a. It then passes
 * transactions and merchant to writer.h, each wrapped in its marshaller, or null when that
 * property is null.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.TransactionsFragment
import com.sc.core_network.apollo.fragment.TransactionsMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ReferenceWrapperWriter(
    val wrapper: TransactionsFragment
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(TransactionsFragment.RESPONSE_FIELDS[0], wrapper.accountId)
        writer.writeFragment(wrapper.transactions?.let { TransactionsMarshaller(it) })
        writer.writeFragment(wrapper.merchant?.let { SummaryFieldsWriter(it) })
    }
}
