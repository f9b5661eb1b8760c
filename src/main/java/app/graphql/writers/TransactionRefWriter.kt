/*
 * Hands BalanceDetails.detailName with FIELDS[0] to writer.a, then passes its
 * investmentProductDetails fragment, wrapped in a FourFieldMarshaller, to writer.h.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.BalanceSummary.BalanceDetails
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class TransactionRefWriter(
    val ref: BalanceDetails
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(BalanceDetails.FIELDS[0], ref.detailName)
        writer.writeFragment(FourFieldMarshaller(ref.fragments.investmentProductDetails))
    }
}
