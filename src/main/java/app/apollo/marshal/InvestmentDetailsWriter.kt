/*
 * Writes a Balance, the optional balance of ProductSectionWriter, as its typename followed by its
 * displayBalanceFields fragment passed to AmountMarshalling.writeFragment.
 */
package app.apollo.marshal

import app.graphql.writers.AmountMarshalling
import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.feature_portfolio.apollo.GetInvestmentsQuery.Balance

class InvestmentDetailsWriter(val data: Balance) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Balance.FIELDS[0], data.typename)
        data.fragments.displayBalanceFields.apply {
            AmountMarshalling.writeFragment(this, this, writer)
        }
    }
}
