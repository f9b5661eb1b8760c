/*
 * Writes a wealth-lending loan detail in FIELDS index order. The typename and loan id go in
 * directly, four nested values are each wrapped in their own writer object, and the amount goes in
 * as a custom-type scalar.
 */
package app.apollo.marshal

import apollo.reader.k_2
import apollo.reader.p_2
import com.apollographql.apollo.api.ResponseField
import com.sc.feature_portfolio.apollo.GetWealthLendingLoanDetailsQuery

class LoanDetailsMarshaller(val target: GetWealthLendingLoanDetailsQuery.WealthLendingLoanDetail): k_2 {
    override fun a(writer: p_2) {
        writer.a(GetWealthLendingLoanDetailsQuery.WealthLendingLoanDetail.FIELDS[0], target.__typename)
        writer.a(GetWealthLendingLoanDetailsQuery.WealthLendingLoanDetail.FIELDS[1], target.loanId)
        writer.c(GetWealthLendingLoanDetailsQuery.WealthLendingLoanDetail.FIELDS[2], LoanValueWriter(target.outstandingAmt))
        writer.c(GetWealthLendingLoanDetailsQuery.WealthLendingLoanDetail.FIELDS[3], LoanMoneyWriter(target.availableBalanceVal))
        writer.c(GetWealthLendingLoanDetailsQuery.WealthLendingLoanDetail.FIELDS[4], LoanAmountWriter(target.overdraftLimitVal))
        // The cast throws ClassCastException if FIELDS[5] is not a CustomTypeField, so the query's
        // field list and this index must stay in step.
        writer.f(GetWealthLendingLoanDetailsQuery.WealthLendingLoanDetail.FIELDS[5] as ResponseField.CustomTypeField, target.amount)
        writer.c(GetWealthLendingLoanDetailsQuery.WealthLendingLoanDetail.FIELDS[6], LoanFragmentWriter(target.interestRate))
        writer.c(GetWealthLendingLoanDetailsQuery.WealthLendingLoanDetail.FIELDS[7], LoanDetailsWriter(target.interestPaid))
    }
}
