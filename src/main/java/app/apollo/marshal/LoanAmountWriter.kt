/*
 * Serializes an OverdraftLimitVal: its typename goes under the first field, then its
 * moneyValueFields fragment is handed to MoneyValueFieldsMarshaller through writeFragment.
 */
package app.apollo.marshal

import app.graphql.writers.MoneyValueFieldsMarshaller
import com.sc.feature_portfolio.apollo.GetWealthLendingLoanDetailsQuery.OverdraftLimitVal
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class LoanAmountWriter(val data: OverdraftLimitVal) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(OverdraftLimitVal.FIELDS[0], data.typename)
        data.fragments.moneyValueFields.apply {
            writer.writeFragment(MoneyValueFieldsMarshaller(this))
        }
    }
}
