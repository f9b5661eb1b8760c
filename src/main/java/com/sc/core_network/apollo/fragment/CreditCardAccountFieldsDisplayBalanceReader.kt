/*
 * Builds the displayBalance object of a credit card. It reads __typename, then has
 * DisplayBalanceFieldsReader map the embedded fragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object CreditCardAccountFieldsDisplayBalanceReader : (ResponseReader) -> CardSummary.Issuer {
    override operator fun invoke(reader: ResponseReader): CardSummary.Issuer {
        val __typename = reader.readString(CardSummary.Issuer.FIELDS[0])!!
        // The fragment is required: the !! throws if it is absent, and the typename read above is
        // required in the same way.
        val __fragment = CardSummary.Issuer.IssuerFragment(
          amount = reader.readFragment<DisplayBalanceFields>(CardSummary.Issuer.IssuerFragment.FIELDS[0], DisplayBalanceFieldsReader)!!
        )
        return CardSummary.Issuer(
          typename = __typename,
          issuerFragment = __fragment
        )
    }
}
