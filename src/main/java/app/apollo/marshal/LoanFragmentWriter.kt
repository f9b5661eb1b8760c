/*
 * Serializes an InterestRate: its typename goes under the first field, then its percentageFields
 * fragment is written through writeFragment by a RatingWriter.
 */
package app.apollo.marshal

import app.graphql.writers.RatingWriter
import com.sc.feature_portfolio.apollo.GetWealthLendingLoanDetailsQuery.InterestRate
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class LoanFragmentWriter(val data: InterestRate) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(InterestRate.FIELDS[0], data.typename)
        data.fragments.percentageFields.apply {
            writer.writeFragment(RatingWriter(this))
        }
    }
}
