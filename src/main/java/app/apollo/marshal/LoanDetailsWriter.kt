/*
 * Writes an InterestPaid into a ResponseWriter: typename under the first field, then its
 * displayBalanceFields fragment passed twice, with the writer, to AmountMarshalling.writeFragment.
 */
package app.apollo.marshal

import app.graphql.writers.AmountMarshalling
import com.sc.feature_portfolio.apollo.GetWealthLendingLoanDetailsQuery.InterestPaid
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class LoanDetailsWriter(val data: InterestPaid) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(InterestPaid.FIELDS[0], data.typename)
        data.fragments.displayBalanceFields.apply {
            AmountMarshalling.writeFragment(this, this, writer)
        }
    }
}
