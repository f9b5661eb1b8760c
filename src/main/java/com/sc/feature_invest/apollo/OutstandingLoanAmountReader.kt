/*
 * Reads the outstanding-loan object: its typename, then a MoneyAmount fragment parsed by
 * MoneyAmountFragmentReader and wrapped in OutstandingLoanAmount.Fragments.
 */
package com.sc.feature_invest.apollo

import apollo.reader.ResponseReader
import com.sc.core_network.apollo.fragment.MoneyAmount
import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery.OutstandingLoanAmount

object OutstandingLoanAmountReader :
        Function1<ResponseReader, OutstandingLoanAmount> {
    override fun invoke(responseReader: ResponseReader): OutstandingLoanAmount {
        val typename: String =
                responseReader.readString(OutstandingLoanAmount.fields[0])!!
        // Both reads are mandatory: a null typename or fragment throws NullPointerException, and
        // BriviLorDetailsReader does not catch it.
        val moneyAmount: MoneyAmount =
                responseReader.readFragment(OutstandingLoanAmount.Fragments.fields[0], MoneyAmountFragmentReader)!!
        return OutstandingLoanAmount(typename, OutstandingLoanAmount.Fragments(moneyAmount))
    }
}
