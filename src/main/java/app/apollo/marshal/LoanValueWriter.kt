/*
 * Writes an OutstandingAmt: its typename goes under the first field, then its moneyValueFields
 * fragment is serialized by MoneyValueFieldsMarshaller via writeFragment.
 */
package app.apollo.marshal

import app.graphql.writers.MoneyValueFieldsMarshaller
import com.sc.feature_portfolio.apollo.GetWealthLendingLoanDetailsQuery.OutstandingAmt
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class LoanValueWriter(val data: OutstandingAmt) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(OutstandingAmt.FIELDS[0], data.typename)
        data.fragments.moneyValueFields.apply {
            writer.writeFragment(MoneyValueFieldsMarshaller(this))
        }
    }
}
