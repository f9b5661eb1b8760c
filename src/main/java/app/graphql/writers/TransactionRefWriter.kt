/*
 * Hands BalanceDetails.detailName with FIELDS[0] to writer.a, then passes its
 * investmentProductDetails fragment, wrapped in a FourFieldMarshaller, to writer.h.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.BalanceSummary.BalanceDetails
import apollo.reader.k_2
import apollo.reader.p_2

class TransactionRefWriter(
    val ref: BalanceDetails
) : k_2 {
    override fun a(writer: p_2) {
        writer.a(BalanceDetails.FIELDS[0], ref.detailName)
        writer.h(FourFieldMarshaller(ref.fragments.investmentProductDetails))
    }
}
