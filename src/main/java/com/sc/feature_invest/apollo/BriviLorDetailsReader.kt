/*
 * Reads the top-level BriviLorDetails object: two required strings, a required loan-amount
 * object and three optional lists, each handed to its own reader object. The value read at step i
 * comes from index i of BriviLorDetails.fields, so reordering that array shifts every read.
 */
package com.sc.feature_invest.apollo

import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery.Account2 as CurrencyDetail
import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery.BriviLorDetails
import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery.PowerAccount as OutstandingLoanAmount
import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery.PowerDetail as OverdraftAccount
import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery.PowerTransaction as Overview
import com.apollographql.apollo.api.internal.ResponseReader

object BriviLorDetailsReader :
        Function1<ResponseReader, BriviLorDetails> {
    override fun invoke(responseReader: ResponseReader): BriviLorDetails {
        val __responseFields = BriviLorDetails.fields
        // Country, account number and outstanding loan amount are mandatory; if any of them reads
        // as null, !! throws NullPointerException and the whole object fails.
        val powerAccountCountry: String =
                responseReader.readString(__responseFields[0])!!
        val powerAccountNumber: String =
                responseReader.readString(__responseFields[1])!!
        val outstandingLoanAmount: OutstandingLoanAmount =
                responseReader.readObject(__responseFields[2], OutstandingLoanAmountReader)!!
        // The lists and their elements are nullable, so an absent list stays null rather than
        // becoming empty.
        val currencyDetails: List<CurrencyDetail?>? =
                responseReader.readList(__responseFields[3], CurrencyDetailListItemReader)
        val overdraftAccounts: List<OverdraftAccount?>? =
                responseReader.readList(__responseFields[4], OverdraftAccountListItemReader)
        val overview: List<Overview?>? =
                responseReader.readList(__responseFields[5], OverviewListItemReader)
        return BriviLorDetails(
                powerAccountCountry,
                powerAccountNumber,
                owner = outstandingLoanAmount,
                accounts = currencyDetails,
                holdings = overdraftAccounts,
                transactions = overview,
        )
    }
}
