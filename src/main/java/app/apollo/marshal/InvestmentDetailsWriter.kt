/*
 * Writes a Balance, the optional balance of ProductSectionWriter, as its typename followed by its
 * displayBalanceFields fragment passed to AmountMarshalling.writeFragment.
 */
package app.apollo.marshal

import app.graphql.writers.AmountMarshalling
import com.sc.feature_portfolio.apollo.GetInvestmentsQuery.Balance
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InvestmentDetailsWriter(val data: Balance) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Balance.FIELDS[0], data.typename)
        data.fragments.displayBalanceFields.apply {
            AmountMarshalling.writeFragment(this, this, writer)
        }
    }
}
