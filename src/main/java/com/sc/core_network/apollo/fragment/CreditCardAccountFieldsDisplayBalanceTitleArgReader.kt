/*
 * Builds one displayBalanceTitleArgs element. It reads __typename, then reads the fragment via
 * KeyValueFieldsReader, which returns an AccountIdentity stored as keyValueFields.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object CreditCardAccountFieldsDisplayBalanceTitleArgReader : (ResponseReader) -> CreditCardAccountFields.DisplayBalanceTitleArg {
    override operator fun invoke(reader: ResponseReader): CreditCardAccountFields.DisplayBalanceTitleArg {
        val __typename = reader.readString(CreditCardAccountFields.DisplayBalanceTitleArg.FIELDS[0])!!
        // Index 0 of Fragments.FIELDS names the fragment. The !! makes it required, so a response
        // element without it throws.
        val __fragment = CreditCardAccountFields.DisplayBalanceTitleArg.Fragments(
          keyValueFields = reader.readFragment<AccountIdentity>(CreditCardAccountFields.DisplayBalanceTitleArg.Fragments.FIELDS[0], KeyValueFieldsReader)!!
        )
        return CreditCardAccountFields.DisplayBalanceTitleArg(
          __typename = __typename,
          fragments = __fragment
        )
    }
}
