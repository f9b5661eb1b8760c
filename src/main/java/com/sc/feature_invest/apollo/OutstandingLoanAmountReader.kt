/*
 * Reads the outstanding-loan object: its typename, then a MoneyAmount fragment parsed by
 * MoneyAmountFragmentReader and wrapped in OutstandingLoanAmount.PowerAccountFragments.
 */
package com.sc.feature_invest.apollo

import com.sc.core_network.apollo.fragment.MoneyAmount
import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery.PowerAccount as OutstandingLoanAmount
import com.apollographql.apollo.api.internal.ResponseReader

object OutstandingLoanAmountReader :
        Function1<ResponseReader, OutstandingLoanAmount> {
    override fun invoke(responseReader: ResponseReader): OutstandingLoanAmount {
        val typename: String =
                responseReader.readString(OutstandingLoanAmount.fields[0])!!
        // Both reads are mandatory: a null typename or fragment throws NullPointerException, and
        // BriviLorDetailsReader does not catch it.
        val moneyAmount: MoneyAmount =
                responseReader.readFragment(OutstandingLoanAmount.PowerAccountFragments.fields[0], MoneyAmountFragmentReader)!!
        return OutstandingLoanAmount(typename, OutstandingLoanAmount.PowerAccountFragments(moneyAmount))
    }
}
