/*
 * Writes an InterestPaid into a ResponseWriter: typename under the first field, then its
 * displayBalanceFields fragment passed twice, with the writer, to AmountMarshalling.writeFragment.
 */
package app.apollo.marshal

import app.graphql.writers.AmountMarshalling
import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.feature_portfolio.apollo.GetWealthLendingLoanDetailsQuery.InterestPaid

class LoanDetailsWriter(val data: InterestPaid) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(InterestPaid.FIELDS[0], data.typename)
        data.fragments.displayBalanceFields.apply {
            AmountMarshalling.writeFragment(this, this, writer)
        }
    }
}
