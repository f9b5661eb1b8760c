/*
 * Serializes an OverdraftLimitVal: its typename goes under the first field, then its
 * moneyValueFields fragment is handed to MoneyValueFieldsMarshaller through writeFragment.
 */
package app.apollo.marshal

import app.graphql.writers.MoneyValueFieldsMarshaller
import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.feature_portfolio.apollo.GetWealthLendingLoanDetailsQuery.OverdraftLimitVal

class LoanAmountWriter(val data: OverdraftLimitVal) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(OverdraftLimitVal.FIELDS[0], data.typename)
        data.fragments.moneyValueFields.apply {
            writer.writeFragment(MoneyValueFieldsMarshaller(this))
        }
    }
}
