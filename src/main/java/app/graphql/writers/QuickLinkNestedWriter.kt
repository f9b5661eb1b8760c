/*
 * Serializes an AccountFragment2.Transaction. The typename goes out with FIELDS[0], and
 * then the wrapped transaction's transactionFields are handed on through a CreditDebitFieldsWriter
 * passed to writer.h.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountFragment2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class QuickLinkNestedWriter(
        private val fragment: AccountFragment2.Transaction): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AccountFragment2.Transaction.RESPONSE_FIELDS[0], fragment.__typename)
        writer.writeFragment(CreditDebitFieldsWriter(fragment.transaction.transactionFields))
    }

}
