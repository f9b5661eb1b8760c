/*
 * Builds one displayBalanceTitleArgs element. It reads __typename, then reads the fragment via
 * KeyValueFieldsReader, which returns an AccountIdentity stored as keyValueFields.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object CreditCardAccountFieldsDisplayBalanceTitleArgReader : (ResponseReader) -> CardSummary.Bank {
    override operator fun invoke(reader: ResponseReader): CardSummary.Bank {
        val __typename = reader.readString(CardSummary.Bank.FIELDS[0])!!
        // Index 0 of Fragments.FIELDS names the fragment. The !! makes it required, so a response
        // element without it throws.
        val __fragment = CardSummary.Bank.BankFragment(
          accountIdentity = reader.readFragment<AccountIdentity>(CardSummary.Bank.BankFragment.FIELDS[0], KeyValueFieldsReader)!!
        )
        return CardSummary.Bank(
          typename = __typename,
          bankFragment = __fragment
        )
    }
}
