/*
 * Serializes an AccountFragment2.TransactionWrapper. The typename goes out with FIELDS[0], and
 * then the wrapped transaction's transactionFields are handed on through a CreditDebitFieldsWriter
 * passed to writer.h.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountFragment2
import apollo.reader.k_2
import apollo.reader.p_2

class QuickLinkNestedWriter(
        private val fragment: AccountFragment2.TransactionWrapper): k_2 {

    override fun a(writer: p_2) {
        writer.a(AccountFragment2.TransactionWrapper.FIELDS[0], fragment.typename)
        writer.h(CreditDebitFieldsWriter(fragment.transaction.transactionFields))
    }

}
