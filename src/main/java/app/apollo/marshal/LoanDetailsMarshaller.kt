/*
 * Writes a wealth-lending loan detail in FIELDS index order. The typename and loan id go in
 * directly, four nested values are each wrapped in their own writer object, and the amount goes in
 * as a custom-type scalar.
 */
package app.apollo.marshal

import com.apollographql.apollo.api.ResponseField
import com.sc.feature_portfolio.apollo.GetWealthLendingLoanDetailsQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class LoanDetailsMarshaller(val target: GetWealthLendingLoanDetailsQuery.WealthLendingLoanDetail): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GetWealthLendingLoanDetailsQuery.WealthLendingLoanDetail.FIELDS[0], target.typename)
        writer.writeString(GetWealthLendingLoanDetailsQuery.WealthLendingLoanDetail.FIELDS[1], target.loanId)
        writer.writeObject(GetWealthLendingLoanDetailsQuery.WealthLendingLoanDetail.FIELDS[2], LoanValueWriter(target.outstandingAmt))
        writer.writeObject(GetWealthLendingLoanDetailsQuery.WealthLendingLoanDetail.FIELDS[3], LoanMoneyWriter(target.availableBalanceVal))
        writer.writeObject(GetWealthLendingLoanDetailsQuery.WealthLendingLoanDetail.FIELDS[4], LoanAmountWriter(target.overdraftLimitVal))
        // The cast throws ClassCastException if FIELDS[5] is not a CustomTypeField, so the query's
        // field list and this index must stay in step.
        writer.writeCustom(GetWealthLendingLoanDetailsQuery.WealthLendingLoanDetail.FIELDS[5] as ResponseField.CustomTypeField, target.amount)
        writer.writeObject(GetWealthLendingLoanDetailsQuery.WealthLendingLoanDetail.FIELDS[6], LoanFragmentWriter(target.interestRate))
        writer.writeObject(GetWealthLendingLoanDetailsQuery.WealthLendingLoanDetail.FIELDS[7], LoanDetailsWriter(target.interestPaid))
    }
}
