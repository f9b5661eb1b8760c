/*
 * Serializes a TransactionsFragment.Merchant2. merchantId, merchantName and merchantCategory go to
 * the p_2 in that order, paired with RESPONSE_FIELDS entries 0, 1 and 2.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.TransactionsFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class SummaryFieldsWriter(private val fragment: TransactionsFragment.Merchant2): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        val fields = TransactionsFragment.Merchant2.RESPONSE_FIELDS
        writer.writeString(fields[0], fragment.merchantId)
        writer.writeString(fields[1], fragment.merchantName)
        writer.writeString(fields[2], fragment.merchantCategory)
    }
}
