/*
 * Serializes an AvailableBalanceVal: its typename goes under the first field, then its
 * moneyValueFields fragment is written by MoneyValueFieldsMarshaller through writeFragment.
 */
package app.apollo.marshal

import app.graphql.writers.MoneyValueFieldsMarshaller
import com.sc.feature_portfolio.apollo.GetWealthLendingLoanDetailsQuery.AvailableBalanceVal
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class LoanMoneyWriter(val data: AvailableBalanceVal) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AvailableBalanceVal.FIELDS[0], data.typename)
        data.fragments.moneyValueFields.apply {
            writer.writeFragment(MoneyValueFieldsMarshaller(this))
        }
    }
}
