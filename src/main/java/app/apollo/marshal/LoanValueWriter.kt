/*
 * Writes an OutstandingAmt: its typename goes under the first field, then its moneyValueFields
 * fragment is serialized by MoneyValueFieldsMarshaller via writeFragment.
 */
package app.apollo.marshal

import app.graphql.writers.MoneyValueFieldsMarshaller
import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.feature_portfolio.apollo.GetWealthLendingLoanDetailsQuery.OutstandingAmt

class LoanValueWriter(val data: OutstandingAmt) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(OutstandingAmt.FIELDS[0], data.typename)
        data.fragments.moneyValueFields.apply {
            writer.writeFragment(MoneyValueFieldsMarshaller(this))
        }
    }
}
