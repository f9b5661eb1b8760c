/*
 * Serializes a TransactionsFragment.Merchant2. merchantId, merchantName and merchantCategory go to
 * the p_2 in that order, paired with RESPONSE_FIELDS entries 0, 1 and 2.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.TransactionsFragment
import apollo.reader.k_2
import apollo.reader.p_2

class SummaryFieldsWriter(private val fragment: TransactionsFragment.Merchant2): k_2 {

    override fun a(writer: p_2) {
        val fields = TransactionsFragment.Merchant2.RESPONSE_FIELDS
        writer.a(fields[0], fragment.merchantId)
        writer.a(fields[1], fragment.merchantName)
        writer.a(fields[2], fragment.merchantCategory)
    }
}
